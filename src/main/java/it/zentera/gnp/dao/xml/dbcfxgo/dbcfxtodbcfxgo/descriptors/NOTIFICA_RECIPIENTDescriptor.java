package it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.descriptors;

/**
 * Class NOTIFICA_RECIPIENTDescriptor.
 */
public class NOTIFICA_RECIPIENTDescriptor extends NOT_REC_TYPEDescriptor {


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

    public NOTIFICA_RECIPIENTDescriptor() {
        // The parent constructor registers the fields of NOT_REC_TYPE, so this element carries the
        // same content as that class.
        super();
        // The parent is linked without flattening. NOT_REC_TYPE's field descriptors are inherited
        // rather than copied into this descriptor.
        setExtendsWithoutFlatten(new it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.descriptors.NOT_REC_TYPEDescriptor());
        // This is the exact root tag expected in the XML. Renaming it breaks reading of existing
        // documents.
        _xmlName = "NOTIFICA_RECIPIENT";
        // Declares a top-level element, so this descriptor can describe a document root.
        _elementDefinition = true;
    } //-- NOTIFICA_RECIPIENTDescriptor()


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
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // _identity is never assigned, so the identity always falls back to the NOT_REC_TYPE
        // descriptor's.
        return _identity == null ? super.getIdentity() : _identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass(
    ) {
        return it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.NOTIFICA_RECIPIENT.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // Prefix and URI are left null, so the element is read and written without a namespace.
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
        // The descriptor acts as its own validator, applying the inherited NOT_REC_TYPE field
        // rules.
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
