package it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.descriptors;

/**
 * Class NOTIFICA_DONORDescriptor.
 */
public class NOTIFICA_DONORDescriptor extends NOT_DON_TYPEDescriptor {


      //-------------------------------/
     //- Member Variables            
     //-------------------------------/

    private boolean _elementDefinition;

    /**
     * Namespace
     */
    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    /**
     * Identity field, null if this class has no identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public NOTIFICA_DONORDescriptor() {
        // The parent constructor registers the field descriptors of the shared record type, so
        // this element gets the same content.
        super();
        // This links to a separate parent descriptor without copying its fields into this one. The
        // element keeps the type's content while being described as its own class.
        setExtendsWithoutFlatten(new it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.descriptors.NOT_DON_TYPEDescriptor());
        // This root element name must match the XML exactly. Changing it makes documents with the
        // old tag fail to unmarshal.
        _xmlName = "NOTIFICA_DONOR";
        // This marks the descriptor as a top-level element definition rather than just a type, so
        // it can stand as a document root.
        _elementDefinition = true;
    } //-- NOTIFICA_DONORDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the access mode specified for this class.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // Null means no access mode is declared for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // _identity is never assigned here, so the identity always comes from the parent type
        // descriptor.
        return _identity == null ? super.getIdentity() : _identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass(
    ) {
        return it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.NOTIFICA_DONOR.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // Both namespace fields are never set, so the element is read and written without a
        // namespace prefix or URI.
        return _nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return _nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor serves as its own type validator, applying the field rules inherited from
        // the type descriptor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName(
    ) {
        return _xmlName;
    } //-- java.lang.String getXMLName() 

    /**
     * Method isElementDefinition
     */
    public boolean isElementDefinition(
    ) {
        return _elementDefinition;
    } //-- boolean isElementDefinition() 

}
