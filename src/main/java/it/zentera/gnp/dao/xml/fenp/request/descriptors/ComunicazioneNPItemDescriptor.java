/*
 * Tells Castor how to map a ComunicazioneNPItem: one required, single-valued "Richiesta" element
 * held in _richiesta. Reads go through getRichiesta and writes through setRichiesta.
 * ComunicazioneNPDescriptor installs an instance of this class as the class descriptor for each of
 * its items. Namespace and identity fields are never assigned, so their getters return null.
 */
package it.zentera.gnp.dao.xml.fenp.request.descriptors;

import it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem;
import it.zentera.gnp.dao.xml.fenp.request.Richiesta;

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

public class ComunicazioneNPItemDescriptor extends XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private boolean _elementDefinition;

    private String _nsPrefix;
    private String _nsURI;
    /**
     * Same XML name string as ComunicazioneNPDescriptor uses.
     */
    private String _xmlName = "ComunicazioneNP";

    private XMLFieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ComunicazioneNPItemDescriptor() {
        super();
        // Unlike the parent descriptor, this type is reported as an element definition.
        _elementDefinition = true;

        // With a sequence compositor, child elements are expected in registration order; here only
        // Richiesta is registered.
        setCompositorAsSequence();
        XMLFieldDescriptorImpl  desc           = null;
        FieldHandler            handler        = null;
        FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _richiesta

        desc = new XMLFieldDescriptorImpl(it.zentera.gnp.dao.xml.fenp.request.Richiesta.class, "_richiesta", "Richiesta", NodeType.Element);
        // The field is single-valued, so setValue replaces any earlier Richiesta instead of
        // appending.
        handler = (new XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                ComunicazioneNPItem target = (ComunicazioneNPItem) object;
                return target.getRichiesta();
            }
            @Override
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ComunicazioneNPItem target = (ComunicazioneNPItem) object;
                    target.setRichiesta( (it.zentera.gnp.dao.xml.fenp.request.Richiesta) value);
                }
                catch (Exception ex) {
                    // A value of the wrong type, or any other failure, becomes an
                    // IllegalStateException carrying the original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance(Object parent) {
                // Empty Richiesta that the unmarshaller fills from the nested element.
                return new it.zentera.gnp.dao.xml.fenp.request.Richiesta();
            }
        } );
        // The schema type is recorded as the Java class name string.
        desc.setSchemaType("it.zentera.gnp.dao.xml.fenp.request.Richiesta");
        desc.setHandler(handler);
        // Required together with minOccurs 1, so validating an item whose getRichiesta returns
        // null fails.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        fieldValidator = new FieldValidator();
        {
            //-- minOccurs: 1
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);
    } //-- it.zentera.gnp.dao.xml.fenp.request.descriptors.ComunicazioneNPItemDescriptor()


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
        return it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem.class;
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
        // Returns itself as the TypeValidator, so validation applies the field validator set up in
        // the constructor.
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
