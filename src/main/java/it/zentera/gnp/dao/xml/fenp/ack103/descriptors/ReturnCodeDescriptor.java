/*
 * Maps the ReturnCode class of the ack103 package to a ReturnCode element for the Castor XML
 * framework. The element's content is a choice between an ACK child and a NoACK child, both taken
 * from ack103. The constructor builds one field descriptor per child, and each descriptor's
 * anonymous handler reads or writes the matching ReturnCode property and creates an empty child
 * when unmarshalling. The remaining getters report the element name, the Java class and the
 * namespace values that Castor queries while marshalling and unmarshalling.
 */
package it.zentera.gnp.dao.xml.fenp.ack103.descriptors;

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
        // Turns the compositor into a choice, so ACK and NoACK are treated as alternatives and not
        // as an ordered sequence.
        setCompositorAsChoice();
        // temp, handler and fieldValidator are shared by both child blocks, so each block must
        // finish configuring its descriptor before the next one overwrites them.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl temp           = null;
        org.exolab.castor.mapping.FieldHandler            handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;
        //-- _ACK
        temp = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(it.zentera.gnp.dao.xml.fenp.ack103.ACK.class, "_ACK", "ACK", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // The cast is outside any try block, so a target that is not an ack103 ReturnCode
                // surfaces as a ClassCastException.
                it.zentera.gnp.dao.xml.fenp.ack103.ReturnCode target = (it.zentera.gnp.dao.xml.fenp.ack103.ReturnCode) object;
                return target.getACK();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Errors such as a value of the wrong class become an IllegalStateException. Only
                // the original error's text survives; it is not attached as the cause.
                try {
                    it.zentera.gnp.dao.xml.fenp.ack103.ReturnCode target = (it.zentera.gnp.dao.xml.fenp.ack103.ReturnCode) object;
                    target.setACK( (it.zentera.gnp.dao.xml.fenp.ack103.ACK) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Castor uses this to create the ACK child before populating it from XML; the parent
            // is not consulted.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new it.zentera.gnp.dao.xml.fenp.ack103.ACK();
            }
        };
        temp.setSchemaType("it.zentera.gnp.dao.xml.fenp.ack103.ACK");
        temp.setHandler(handler);
        // Required, single-valued and backed by a min-occurs 1 validator below; these settings are
        // what validation enforces for this child.
        temp.setRequired(true);
        temp.setMultivalued(false);
        // Registers the descriptor for lookup by element name and adds it to the compositor's list
        // of elements.
        addFieldDescriptor(temp);
        addSequenceElement(temp);
        
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        temp.setValidator(fieldValidator);
        //-- _noACK
        temp = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(it.zentera.gnp.dao.xml.fenp.ack103.NoACK.class, "_noACK", "NoACK", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                it.zentera.gnp.dao.xml.fenp.ack103.ReturnCode target = (it.zentera.gnp.dao.xml.fenp.ack103.ReturnCode) object;
                return target.getNoACK();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    it.zentera.gnp.dao.xml.fenp.ack103.ReturnCode target = (it.zentera.gnp.dao.xml.fenp.ack103.ReturnCode) object;
                    target.setNoACK( (it.zentera.gnp.dao.xml.fenp.ack103.NoACK) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new it.zentera.gnp.dao.xml.fenp.ack103.NoACK();
            }
        };
        temp.setSchemaType("it.zentera.gnp.dao.xml.fenp.ack103.NoACK");
        temp.setHandler(handler);
        temp.setRequired(true);
        temp.setMultivalued(false);
        addFieldDescriptor(temp);
        addSequenceElement(temp);
        
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        temp.setValidator(fieldValidator);
    } //-- it.zentera.gnp.dao.xml.fenp.ack103.descriptors.ReturnCodeDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returns no access mode for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // _identity is private and never set anywhere in this class, so the result is always null
        // and no identity field exists.
        return _identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        return it.zentera.gnp.dao.xml.fenp.ack103.ReturnCode.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // Neither _nsPrefix nor _nsURI is assigned in this class, so the prefix and URI getters
        // return null.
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
        // Returns the descriptor itself as validator, which applies the field validators
        // registered in the constructor.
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
        // Always true, as assigned in the constructor, so ReturnCode counts as an element
        // definition.
        return _elementDefinition;
    } //-- boolean isElementDefinition() 

}
