/*
 * Tells the Castor XML framework how the ReturnCode class in the ack package maps to a ReturnCode
 * element whose content is a choice between an ACK child and a NoACK child. The constructor
 * registers one field descriptor per child. Each descriptor has an anonymous handler that reads or
 * writes the matching property on a ReturnCode and creates a new child object during
 * unmarshalling. The getters expose the element name, the bound Java class and the namespace
 * settings that the marshaller and unmarshaller look up.
 */
package it.zentera.gnp.dao.xml.fenp.ack.descriptors;

/**
 * Class ReturnCodeDescriptor.
 */
public class ReturnCodeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private boolean _elementDefinition;

    /**
     * Field _nsPrefix
     */
    private java.lang.String _nsPrefix;

    /**
     * Field _nsURI
     */
    private java.lang.String _nsURI;

    /**
     * Field _xmlName
     */
    private java.lang.String _xmlName;

    /**
     * Field _identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ReturnCodeDescriptor() {
        super();
        _xmlName = "ReturnCode";
        _elementDefinition = true;
        // Declares the children as alternatives, so the descriptors added below are options of a
        // choice rather than a fixed sequence.
        setCompositorAsChoice();
        // The three locals are reused for both children, so each descriptor must be fully
        // configured before the next block reassigns temp.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl temp           = null;
        org.exolab.castor.mapping.FieldHandler            handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;
        //-- _ACK
        temp = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(it.zentera.gnp.dao.xml.fenp.ack.ACK.class, "_ACK", "ACK", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // There is no try block here, so an object that is not a ReturnCode fails with a
                // ClassCastException that goes straight to the caller.
                it.zentera.gnp.dao.xml.fenp.ack.ReturnCode target = (it.zentera.gnp.dao.xml.fenp.ack.ReturnCode) object;
                return target.getACK();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, such as a value that is not an ACK, is rethrown as
                // IllegalStateException. Only the original exception's text is kept; it is not
                // chained as the cause.
                try {
                    it.zentera.gnp.dao.xml.fenp.ack.ReturnCode target = (it.zentera.gnp.dao.xml.fenp.ack.ReturnCode) object;
                    target.setACK( (it.zentera.gnp.dao.xml.fenp.ack.ACK) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Castor calls this to build the child before filling it from the XML; the parent
            // argument is ignored.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new it.zentera.gnp.dao.xml.fenp.ack.ACK();
            }
        };
        temp.setSchemaType("it.zentera.gnp.dao.xml.fenp.ack.ACK");
        temp.setHandler(handler);
        // Marked required and single-valued; together with the min-occurs 1 validator attached
        // below, this is what validation checks for the ACK slot.
        temp.setRequired(true);
        temp.setMultivalued(false);
        // Registers the descriptor so the ACK child can be looked up by element name, and records
        // it in the compositor's element list.
        addFieldDescriptor(temp);
        addSequenceElement(temp);
        
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        temp.setValidator(fieldValidator);
        //-- _noACK
        temp = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(it.zentera.gnp.dao.xml.fenp.ack.NoACK.class, "_noACK", "NoACK", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                it.zentera.gnp.dao.xml.fenp.ack.ReturnCode target = (it.zentera.gnp.dao.xml.fenp.ack.ReturnCode) object;
                return target.getNoACK();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    it.zentera.gnp.dao.xml.fenp.ack.ReturnCode target = (it.zentera.gnp.dao.xml.fenp.ack.ReturnCode) object;
                    target.setNoACK( (it.zentera.gnp.dao.xml.fenp.ack.NoACK) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new it.zentera.gnp.dao.xml.fenp.ack.NoACK();
            }
        };
        temp.setSchemaType("it.zentera.gnp.dao.xml.fenp.ack.NoACK");
        temp.setHandler(handler);
        temp.setRequired(true);
        temp.setMultivalued(false);
        addFieldDescriptor(temp);
        addSequenceElement(temp);
        
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        temp.setValidator(fieldValidator);
    } //-- it.zentera.gnp.dao.xml.fenp.ack.descriptors.ReturnCodeDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is specified for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // _identity is private and never assigned in this class, so this always returns null and
        // ReturnCode has no identity field.
        return _identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        return it.zentera.gnp.dao.xml.fenp.ack.ReturnCode.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // _nsPrefix and _nsURI are likewise never assigned, so both namespace getters return null.
        return _nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        return _nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor itself acts as the type validator and relies on the field validators
        // attached in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        return _xmlName;
    } //-- java.lang.String getXMLName() 

    /**
     * Method isElementDefinition
     */
    public boolean isElementDefinition()
    {
        // Always true, as set in the constructor, so ReturnCode is described as an element
        // definition.
        return _elementDefinition;
    } //-- boolean isElementDefinition() 

}
