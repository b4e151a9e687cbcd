/*
 * Describes to Castor how the SetVerificheA428Request root object maps to an XML element of the
 * same name that holds exactly one Corpo child, taken from the reqverifiche package. The
 * constructor sets a sequence compositor and registers a required Corpo field whose handler gets,
 * sets and creates Corpo objects. The overridden getters return the fixed XML name, Java class and
 * namespace values, and validation runs through this descriptor as its own type validator.
 */
package it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqverifiche.descriptors;

import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqverifiche.Corpo;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqverifiche.SetVerificheA428Request;

import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

public class SetVerificheA428RequestDescriptor extends XMLClassDescriptorImpl {

    /**
     * Neither this prefix nor the URI below is assigned in this class, so both getters return null
     * and no namespace is used.
     */
    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private boolean _elementDefinition;
    //--------------------/
    //- Class/Member Data -/
    //--------------------/

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    //----------------/
    //- Constructors -/
    //----------------/

    public SetVerificheA428RequestDescriptor() {
        super();
        _xmlName = "SetVerificheA428Request";
        // True marks SetVerificheA428Request as a top-level element definition rather than a type.
        _elementDefinition = true;

        //-- set grouping compositor
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc           = null;
        org.exolab.castor.mapping.FieldHandler            handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;

        //-- initialize element descriptors

        //-- _corpo
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqverifiche.Corpo.class, "_corpo", "Corpo", org.exolab.castor.xml.NodeType.Element);
        
        // All access to the Corpo field goes through this handler, so getCorpo and setCorpo on the
        // request class must keep these signatures.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public java.lang.Object getValue(Object object) throws IllegalStateException {
                SetVerificheA428Request target = (SetVerificheA428Request) object;
                return target.getCorpo();
            }

            @Override
			public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    SetVerificheA428Request target = (SetVerificheA428Request) object;
                    // Because the field holds a single value, setValue overwrites any earlier
                    // Corpo instead of collecting several.
                    target.setCorpo((Corpo) value);
                } catch (Exception ex) {
                    // Any failure, such as a Corpo from another package, becomes an
                    // IllegalStateException whose message is the original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
			public java.lang.Object newInstance(java.lang.Object parent) {
                // The Corpo created here is filled from the XML before it is passed to setValue.
                return new Corpo();
            }
        });
        desc.setSchemaType("it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqverifiche.Corpo");
        desc.setHandler(handler);
        // Combined with the minimum of 1 below, a request with a null Corpo fails validate().
        desc.setRequired(true);
        desc.setMultivalued(false);        addFieldDescriptor(desc);
        
        
                // Records Corpo as the single child in the order the sequence compositor enforces.
                addSequenceElement(desc);
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            fieldValidator.setMinOccurs(1);
            desc.setValidator(fieldValidator);
        
    }

    //-----------/
    //- Methods -/
    //-----------/

    /**
     * @see org.exolab.castor.mapping.XMLClassDescriptor#getAccessMode()
     */
    @Override
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    /**
     * @see org.exolab.castor.mapping.XMLClassDescriptor#getIdentity()
     */
    @Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // _identity is never assigned here, so the request has no identity field and null is
        // returned.
        return _identity;
    }

    /**
     * @see org.exolab.castor.mapping.XMLClassDescriptor#getJavaClass()
     */
    @Override
	public java.lang.Class getJavaClass() {
        return it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqverifiche.SetVerificheA428Request.class;
    }

    /**
     * @see org.exolab.castor.mapping.XMLClassDescriptor#getNameSpacePrefix()
     */
    @Override
	public java.lang.String getNameSpacePrefix() {
        return _nsPrefix;
    }

    /**
     * @see org.exolab.castor.mapping.XMLClassDescriptor#getNameSpaceURI()
     */
    @Override
	public java.lang.String getNameSpaceURI() {
        return _nsURI;
    }

    /**
     * @see org.exolab.castor.mapping.XMLClassDescriptor#getValidator()
     */
    @Override
	public org.exolab.castor.xml.TypeValidator getValidator() {
        // Returning this means validating a request applies the Corpo field's validator.
        return this;
    }

    /**
     * @see org.exolab.castor.mapping.XMLClassDescriptor#getXMLName()
     */
    @Override
	public java.lang.String getXMLName() {
        return _xmlName;
    }

    /**
     * @see org.exolab.castor.mapping.XMLClassDescriptor#isElementDefinition()
     */
    @Override
	public boolean isElementDefinition() {
        return _elementDefinition;
    }

}
