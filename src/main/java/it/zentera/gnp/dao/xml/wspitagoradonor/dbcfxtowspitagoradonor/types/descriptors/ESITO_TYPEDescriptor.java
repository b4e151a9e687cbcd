/*
 * Castor XML class descriptor that binds ESITO_TYPE to the XML name "ESITO_TYPE" with no fields of
 * its own; the marshalling framework asks its getters for the Java class, name and namespace, and
 * uses the descriptor itself as the type validator.
 */
package it.zentera.gnp.dao.xml.wspitagoradonor.dbcfxtowspitagoradonor.types.descriptors;

import it.zentera.gnp.dao.xml.wspitagoradonor.dbcfxtowspitagoradonor.types.ESITO_TYPE;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

public class ESITO_TYPEDescriptor
    extends XMLClassDescriptorImpl
{
    /**
     * No namespace prefix or URI is assigned in this class, so both namespace getters return null.
     */
    private java.lang.String _nsPrefix;
    private java.lang.String _nsURI;
    private java.lang.String _xmlName = "ESITO_TYPE";
    private XMLFieldDescriptor _identity;
    private boolean _elementDefinition;


      public ESITO_TYPEDescriptor(  ) {
        super();
        // Marks the mapping as a type rather than a top-level element, so isElementDefinition
        // reports false.
        _elementDefinition = false;
        


    }


      public boolean isElementDefinition(  )
    {        return _elementDefinition;
    }



      public java.lang.String getXMLName(  )
    {        return _xmlName;
    }



        public AccessMode getAccessMode(  ) {
            return null;
      }


        public FieldDescriptor getIdentity(  )
    {        return _identity;
    }



        public java.lang.Class getJavaClass(  )
    {        return ESITO_TYPE.class;
    }



      public java.lang.String getNameSpacePrefix(  )
    {        return _nsPrefix;
    }



      public java.lang.String getNameSpaceURI(  )
    {        return _nsURI;
    }



      public TypeValidator getValidator(  )
    {
        return this;
    }
}
