package it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx;

/**
 * Class DATI_VC_TYPEDescriptor.
 */
public class DATI_VC_TYPEDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


	/**
	 * Field nsPrefix.
	 */
	private java.lang.String nsPrefix;

	/**
	 * Field nsURI.
	 */
	private java.lang.String nsURI;

	/**
	 * Field xmlName.
	 */
	private java.lang.String xmlName;

	/**
	 * Field identity.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	/**
	 * These are lazily resolved Class caches, filled on first use by classForName. They are
	 * unsynchronized, but a race only repeats an idempotent lookup.
	 */
	static java.lang.Class vcClass = null;
	static java.lang.Class datiVcTypeClass = null;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public DATI_VC_TYPEDescriptor() {
		// This must match the element name that Castor binds this type to. Changing it changes the
		// XML it reads and writes.
		super();
		xmlName = "DATI_VC_TYPE";
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc          = null;
		org.exolab.castor.mapping.FieldHandler            handler       = null;
		org.exolab.castor.xml.FieldValidator              fieldValidator   = null;
		//-- set grouping compositor
		setCompositorAsSequence();
		//-- _VC
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				vcClass == null ? (vcClass = classForName("it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.VC")) : vcClass, "_VC", 
				"VC", org.exolab.castor.xml.NodeType.Element);
		// This handler is how Castor reads and writes the VC field without reflection. It calls
		// the public getter and setter.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue( java.lang.Object object ) 
			throws IllegalStateException
			{
				// The cast assumes Castor only passes DATI_VC_TYPE instances. Any other type fails
				// with ClassCastException.
				final DATI_VC_TYPE target = (DATI_VC_TYPE) object;
				return target.getVC();
			}

			@Override
			public void setValue( java.lang.Object object, java.lang.Object value)
			throws IllegalStateException, IllegalArgumentException
			{
				try {
					final DATI_VC_TYPE target = (DATI_VC_TYPE) object;
					target.setVC( (it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.VC) value);
				} catch (final Exception ex) {
					// Any failure, such as a value of the wrong type, is rethrown as
					// IllegalStateException. Only the message text is kept, not the original
					// stack.
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance( java.lang.Object parent ) {
				// Castor calls this to build an empty VC before it fills the child element from
				// XML.
				return new it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.VC();
			}
		};
		desc.setHandler(handler);
		// Single-valued, so at most one VC element is bound, and a repeated element is not
		// collected into a list.
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- validation code for: _VC
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// This is a default FieldValidator with no occurrence limits set in this code. Any
		// required-ness comes from Castor's defaults.
		desc.setValidator(fieldValidator);
	}


	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method getAccessMode.
	 * 
	 * @return the access mode specified for this class.
	 */
	@Override
	public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
		// Null means no access mode is declared, so Castor uses its default.
		return null;
	}

	/**
	 * Method getExtends.
	 * 
	 * @return the extended ClassDescriptor.
	 */
	@Override
	public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
		// Null means this type has no descriptor-level supertype to inherit fields from.
		return null;
	}

	/**
	 * Method getIdentity.
	 * 
	 * @return the identity field, null if this class has no
	 * identity.
	 */
	@Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
		// This is never assigned in the constructor, so it is always null, meaning no identity
		// field.
		return identity;
	}

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Java class represented by this descriptor.
	 */
	@Override
	public java.lang.Class getJavaClass(
    ) {
		// The class is resolved by name and cached. A missing class surfaces as
		// NoClassDefFoundError from classForName.
		return datiVcTypeClass == null ? (datiVcTypeClass = classForName("it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.DATI_VC_TYPE")) : datiVcTypeClass;
	}

	/**
	 * Method getNameSpacePrefix.
	 * 
	 * @return the namespace prefix to use when marshaling as XML.
	 */
	@Override
	public java.lang.String getNameSpacePrefix(
    ) {
		return nsPrefix;
	}

	/**
	 * Method getNameSpaceURI.
	 * 
	 * @return the namespace URI used when marshaling and
	 * unmarshaling as XML.
	 */
	@Override
	public java.lang.String getNameSpaceURI(
    ) {
		return nsURI;
	}

	/**
	 * Method getValidator.
	 * 
	 * @return a specific validator for the class described by this
	 * ClassDescriptor.
	 */
	@Override
	public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
		// The descriptor acts as its own validator and checks the field validators registered in
		// the constructor.
		return this;
	}

	/**
	 * Method getXMLName.
	 * 
	 * @return the XML Name for the Class being described.
	 */
	@Override
	public java.lang.String getXMLName(
    ) {
		return xmlName;
	}

	/**
	 * Method isElementDefinition.
	 * 
	 * @return true if XML schema definition of this Class is that
	 * of a global
	 * element or element with anonymous type definition.
	 */
	@Override
	public boolean isElementDefinition(
    ) {
		// False marks this as a named complex type, not a global element.
		return false;
	}

	static java.lang.Class classForName(String className)  {
		try {
				return java.lang.Class.forName (className);
		}
		catch (ClassNotFoundException e) {
				// The checked exception is turned into an Error so that it can be thrown from
				// field initializers and getters that declare no checked exceptions.
				throw new NoClassDefFoundError(e.getMessage());
		}
  }

}
