/*
 * Describes to Castor how a ListaAggiuntivi object maps to an XML element named ListaAggiuntivi.
 * The constructor builds a single field descriptor for the object's items, and the overridden
 * getters return the fixed name, Java class and namespace values. During marshalling and
 * unmarshalling Castor asks that field's handler to read, append to or clear the item list, and
 * uses ListaAggiuntiviItemDescriptor for each item. Validation runs through this descriptor acting
 * as its own type validator, which applies the field's occurrence rule.
 */
package it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqeventi.descriptors;

import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqeventi.ListaAggiuntivi;

import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

public class ListaAggiuntiviDescriptor extends XMLClassDescriptorImpl {

    /**
     * Neither this prefix nor the namespace URI below is assigned in this class, so both getters
     * return null and no namespace is declared for the element.
     */
    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    /**
     * Set to false in the constructor, so this describes a type rather than a top-level element
     * definition; both request descriptors set it to true.
     */
    private boolean _elementDefinition;

    //--------------------/
    //- Class/Member Data -/
    //--------------------/

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    //----------------/
    //- Constructors -/
    //----------------/

    public ListaAggiuntiviDescriptor() {
        super();
        _xmlName = "ListaAggiuntivi";
        _elementDefinition = false;

        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc           = null;
        org.exolab.castor.mapping.FieldHandler            handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;

        //-- initialize element descriptors

        //-- _items
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqeventi.ListaAggiuntiviItem.class, "_items", null, org.exolab.castor.xml.NodeType.Element);

        // Castor calls this handler for each item instead of touching the object's fields
        // directly, so the accessors on ListaAggiuntivi must keep these names and signatures.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public java.lang.Object getValue(Object object) throws java.lang.IllegalStateException {
                ListaAggiuntivi target = (ListaAggiuntivi) object;
                return target.getListaAggiuntiviItem();
            }

            @Override
			public void setValue(Object object, Object value) throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
                try {
                    ListaAggiuntivi target = (ListaAggiuntivi) object;
                    // setValue appends rather than replaces: three item elements read from XML
                    // mean three calls here, each passing one item to addListaAggiuntiviItem.
                    target.addListaAggiuntiviItem((it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqeventi.ListaAggiuntiviItem) value);
                } catch (Exception ex) {
                    // Any failure, including a ClassCastException from a value of the wrong type,
                    // reaches the caller as an IllegalStateException whose message is the original
                    // exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
			public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    ListaAggiuntivi target = (ListaAggiuntivi) object;
                    // Resetting the field empties the whole list through
                    // removeAllListaAggiuntiviItem instead of assigning a value.
                    target.removeAllListaAggiuntiviItem();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
			public java.lang.Object newInstance(java.lang.Object parent) {
                // Castor fills this new, empty item from the XML before it passes the item to
                // setValue.
                return new it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqeventi.ListaAggiuntiviItem();
            }
        });
        desc.setSchemaType("list");
        desc.setComponentType("it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqeventi.ListaAggiuntiviItem");
        desc.setHandler(handler);
        // A container field with a null XML name puts the item elements directly under
        // ListaAggiuntivi, with no wrapper element for the field.
        desc.setContainer(true);
        desc.setClassDescriptor(new it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqeventi.descriptors.ListaAggiuntiviItemDescriptor());
        // The descriptor is fully configured before it is registered; the validator set below goes
        // on the same object, so it still applies.
        desc.setMultivalued(true);        addFieldDescriptor(desc);
        
        
                addSequenceElement(desc);
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            // A minimum of zero lets a ListaAggiuntivi with no items pass validate(); no maximum
            // is set.
            fieldValidator.setMinOccurs(0);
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
        // _identity is never assigned in this class, so null is returned and the type has no
        // identity field.
        return _identity;
    }

    /**
     * @see org.exolab.castor.mapping.XMLClassDescriptor#getJavaClass()
     */
    @Override
	public java.lang.Class getJavaClass() {
        return it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqeventi.ListaAggiuntivi.class;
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
        // Returning this routes validation of ListaAggiuntivi instances through the field
        // validators registered in the constructor.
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
