/*
 * Tells Castor how to map a ComunicazioneNP to and from XML. The constructor registers one field
 * descriptor for the "_items" collection of ComunicazioneNPItem objects. That field is a
 * multivalued container, and its nested mapping is delegated to ComunicazioneNPItemDescriptor. An
 * anonymous handler connects Castor to the object: reads go to getComunicazioneNPItem, each
 * unmarshalled item goes to addComunicazioneNPItem, and a reset goes to
 * removeAllComunicazioneNPItem. The remaining overrides return fixed metadata; the namespace
 * prefix, namespace URI and identity are never assigned, so they stay null.
 */
package it.zentera.gnp.dao.xml.fenp.request.descriptors;

import it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNP;
import it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class ComunicazioneNPDescriptor extends XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private boolean _elementDefinition;

    private String _nsPrefix;
    private String _nsURI;
    /**
     * Returned by getXMLName; ComunicazioneNPItemDescriptor carries the same string.
     */
    private String _xmlName = "ComunicazioneNP";

    /**
     * Never assigned in this class, so getIdentity returns null.
     */
    private XMLFieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ComunicazioneNPDescriptor() {
        super();
        // ComunicazioneNP is not reported as an element definition here, while
        // ComunicazioneNPItemDescriptor sets its flag to true.
        _elementDefinition = false;

        XMLFieldDescriptorImpl  desc           = null;
        FieldHandler            handler        = null;
        FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _items

        desc = new XMLFieldDescriptorImpl(it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem.class, "_items", (java.lang.String) null, NodeType.Element);
        // The field is multivalued, so setValue adds one item per call: unmarshalling three items
        // calls it three times and leaves three entries. getValue returns whatever
        // getComunicazioneNPItem returns for the whole collection.
        handler = (new XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                ComunicazioneNP target = (ComunicazioneNP) object;
                return target.getComunicazioneNPItem();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ComunicazioneNP target = (ComunicazioneNP) object;
                    target.addComunicazioneNPItem( (it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem) value);
                }
                catch (Exception ex) {
                    // Any failure, such as a value that is not a ComunicazioneNPItem, is rethrown
                    // as IllegalStateException whose message is the original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    ComunicazioneNP target = (ComunicazioneNP) object;
                    // A reset empties the whole collection rather than removing a single value.
                    target.removeAllComunicazioneNPItem();
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance(Object parent) {
                // Gives Castor an empty item to fill from nested XML before that item is passed to
                // setValue.
                return new it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem();
            }
        } );
        desc.setSchemaType("list");
        desc.setComponentType("it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem");
        desc.setHandler(handler);
        // As a container, the item's own fields are treated as if they belonged to
        // ComunicazioneNP, which fits the null XML name passed when the descriptor was built.
        desc.setContainer(true);
        // Builds a new item descriptor for every ComunicazioneNPDescriptor instance; the mapping
        // of each item's content comes from it.
        desc.setClassDescriptor(new it.zentera.gnp.dao.xml.fenp.request.descriptors.ComunicazioneNPItemDescriptor());
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // Registering the field as a sequence element makes its position count among the sequence
        // members.
        addSequenceElement(desc);
        fieldValidator = new FieldValidator();
        {
            //-- minOccurs: 0
            fieldValidator.setMinOccurs(0);
        }
        // Because minOccurs is 0, an empty item list passes validation.
        desc.setValidator(fieldValidator);
    } //-- it.zentera.gnp.dao.xml.fenp.request.descriptors.ComunicazioneNPDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    @Override
    public AccessMode getAccessMode() {
        return null;
    }

    @Override
    public FieldDescriptor getIdentity() {
        return _identity;
    }

    @Override
    public Class getJavaClass() {
        return it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNP.class;
    }

    @Override
    public String getNameSpacePrefix() {
        return _nsPrefix;
    }

    @Override
    public String getNameSpaceURI() {
        return _nsURI;
    }

    @Override
    public TypeValidator getValidator() {
        // The descriptor acts as its own TypeValidator, as XMLClassDescriptorImpl allows.
        return this;
    }

    @Override
    public String getXMLName() {
        return _xmlName;
    }
    
    @Override
    public boolean isElementDefinition() {
        return _elementDefinition;
    }

}
