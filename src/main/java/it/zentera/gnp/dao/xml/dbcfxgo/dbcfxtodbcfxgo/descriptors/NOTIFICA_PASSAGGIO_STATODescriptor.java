package it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.descriptors;

/**
 * Class NOTIFICA_PASSAGGIO_STATODescriptor.
 */
public class NOTIFICA_PASSAGGIO_STATODescriptor extends NOT_PASS_STATO_TYPEDescriptor {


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

    public NOTIFICA_PASSAGGIO_STATODescriptor() {
        // The parent constructor sets up the field descriptors of the state-change type. This
        // element reuses them unchanged.
        super();
        // This links a fresh parent descriptor without flattening. The inherited fields stay
        // described under the parent type instead of being duplicated.
        setExtendsWithoutFlatten(new it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.descriptors.NOT_PASS_STATO_TYPEDescriptor());
        // This is the exact root tag name. Changing it makes existing documents with this tag fail
        // to unmarshal.
        _xmlName = "NOTIFICA_PASSAGGIO_STATO";
        // Marks this descriptor as a top-level element definition, so it can be the root of a
        // document.
        _elementDefinition = true;
    } //-- NOTIFICA_PASSAGGIO_STATODescriptor()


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
        // _identity is never set, so this always defers to the parent descriptor's identity.
        return _identity == null ? super.getIdentity() : _identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass(
    ) {
        return it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.NOTIFICA_PASSAGGIO_STATO.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // No namespace is assigned. The prefix and URI stay null, so the element is matched
        // without a namespace.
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
        // Validation goes through this descriptor itself, which applies the inherited field rules.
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
