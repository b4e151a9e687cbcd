package it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.descriptors;

/**
 * Class NOTIFICA_PASSAGGIO_STATO_NPG35Descriptor.
 */
public class NOTIFICA_PASSAGGIO_STATO_NPG35Descriptor extends NOT_PASS_STATO_NPG35_TYPEDescriptor {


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

    public NOTIFICA_PASSAGGIO_STATO_NPG35Descriptor() {
        // The parent constructor supplies the field descriptors of the NPG35 state-change type,
        // which this element reuses.
        super();
        // The parent descriptor is linked without flattening. Its fields are not copied here but
        // inherited through the extends link.
        setExtendsWithoutFlatten(new it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.descriptors.NOT_PASS_STATO_NPG35_TYPEDescriptor());
        // This must match the XML root tag exactly. It is distinct from NOTIFICA_PASSAGGIO_STATO,
        // so the two element kinds are told apart by this name.
        _xmlName = "NOTIFICA_PASSAGGIO_STATO_NPG35";
        // Declares a top-level element, allowing this class to be the root when a document is
        // unmarshalled.
        _elementDefinition = true;
    } //-- NOTIFICA_PASSAGGIO_STATO_NPG35Descriptor()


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
        // _identity stays null, so the identity of the parent type descriptor is always returned.
        return _identity == null ? super.getIdentity() : _identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass(
    ) {
        return it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.NOTIFICA_PASSAGGIO_STATO_NPG35.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // Namespace prefix and URI are never set and remain null, so no namespace is expected on
        // this element.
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
        // Returning itself makes this descriptor validate instances with the inherited field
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
