/*
 * Describes to the Castor XML library how a TRACCIATO_OLO_BITSTREAM object maps to an element of
 * the same name, whose content is a sequence of one or more RICHIESTA child elements. The
 * constructor builds a single field descriptor whose handler reads the list through getRICHIESTA,
 * adds each unmarshalled child through addRICHIESTA and clears it through removeAllRICHIESTA. The
 * other methods answer Castor's metadata queries from fields set in the constructor or from fixed
 * values.
 */
package it.zentera.gnp.dao.xml.pitagoraxdsl.dbcfxtopitagoraxdsl;

public class TRACCIATO_OLO_BITSTREAMDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	private boolean elementDefinition;

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public TRACCIATO_OLO_BITSTREAMDescriptor() {
		super();
		// Element name Castor matches when reading and writes when marshalling.
		xmlName = "TRACCIATO_OLO_BITSTREAM";
		elementDefinition = true;

		// -- set grouping compositor
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
		// -- initialize element descriptors

		// -- _RICHIESTAList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				it.zentera.gnp.dao.xml.pitagoraxdsl.dbcfxtopitagoraxdsl.RICHIESTA.class, "_RICHIESTAList", "RICHIESTA",
				org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
				TRACCIATO_OLO_BITSTREAM target = (TRACCIATO_OLO_BITSTREAM) object;
				return target.getRICHIESTA();
			}

			// Castor calls this once per RICHIESTA element, so it adds the value instead of
			// assigning a whole collection.
			public void setValue(java.lang.Object object, java.lang.Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					TRACCIATO_OLO_BITSTREAM target = (TRACCIATO_OLO_BITSTREAM) object;
					target.addRICHIESTA((RICHIESTA) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
				try {
					TRACCIATO_OLO_BITSTREAM target = (TRACCIATO_OLO_BITSTREAM) object;
					target.removeAllRICHIESTA();
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Gives Castor an empty RICHIESTA to fill for each child element; the parent argument
			// is not used.
			public java.lang.Object newInstance(java.lang.Object parent) {
				return new RICHIESTA();
			}
		};
		desc.setHandler(handler);
		// Required and multivalued together mark the field as a collection that must be present.
		desc.setRequired(true);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		// -- validation code for: _RICHIESTAList
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// With minimum 1 and no maximum set, validation fails for zero RICHIESTA entries and
		// passes for any higher count.
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method getAccessMode
	 * @return AccessMode
	 */
	@Override
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		// Null leaves the access mode to Castor's default handling.
		return null;
	}

	/**
	 * Method getExtends
	 * @return ClassDescriptor
	 */
	@Override
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return null;
	}

	/**
	 * Method getIdentity
	 * @return FieldDescriptor
	 */
	@Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		return identity;
	}

	/**
	 * Method getJavaClass
	 * @return Class
	 */
	@Override
	public java.lang.Class getJavaClass() {
		return it.zentera.gnp.dao.xml.pitagoraxdsl.dbcfxtopitagoraxdsl.TRACCIATO_OLO_BITSTREAM.class;
	}

	/**
	 * Method getNameSpacePrefix
	 * @return String
	 */
	@Override
	public java.lang.String getNameSpacePrefix() {
		return nsPrefix;
	}

	/**
	 * Method getNameSpaceURI
	 * @return String
	 */
	@Override
	public java.lang.String getNameSpaceURI() {
		return nsURI;
	}

	/**
	 * Method getValidator
	 * @return TypeValidator
	 */
	@Override
	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor acts as its own validator, so validation runs the field validators
		// registered in the constructor.
		return this;
	}

	/**
	 * Method getXMLName
	 * @return String
	 */
	@Override
	public java.lang.String getXMLName() {
		return xmlName;
	}

	/**
	 * Method isElementDefinition
	 * @return boolean
	 */
	@Override
	public boolean isElementDefinition() {
		return elementDefinition;
	}

}
