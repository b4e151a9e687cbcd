/*
 * Castor descriptor for DefinizioneTipoLinea that registers no field descriptors. It supplies only
 * the Java class, the XML name "DefinizioneTipoLinea", and null namespace, identity and
 * access-mode metadata.
 */
package it.zentera.gnp.dao.xml.fenp.request.types.descriptors;

import it.zentera.gnp.dao.xml.fenp.request.types.DefinizioneTipoLinea;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

public class DefinizioneTipoLineaDescriptor extends XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private boolean _elementDefinition;

    private String _nsPrefix;
    private String _nsURI;
    /**
     * Name reported by getXMLName.
     */
    private String _xmlName = "DefinizioneTipoLinea";

    private XMLFieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DefinizioneTipoLineaDescriptor() {
        super();
        // Not reported as an element definition.
        _elementDefinition = false;

    } //-- it.zentera.gnp.dao.xml.fenp.request.types.descriptors.DefinizioneTipoLineaDescriptor()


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
        // Castor uses this class to pair the descriptor with DefinizioneTipoLinea objects.
        return it.zentera.gnp.dao.xml.fenp.request.types.DefinizioneTipoLinea.class;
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
        // The descriptor serves as its own TypeValidator; since no fields were added, there are no
        // per-field rules for it to check.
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
