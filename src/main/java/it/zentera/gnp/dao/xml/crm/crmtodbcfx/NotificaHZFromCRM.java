/*
 * A smaller Castor XML record with six String fields, handled the same way as the larger record in
 * this package. unmarshal builds an instance from a Reader, the getters and setters read and write
 * raw text, validate and isValid check the object through Castor's Validator, and marshal writes
 * it to a Writer or a SAX ContentHandler. All fields start null and nothing is parsed on set.
 */
package it.zentera.gnp.dao.xml.crm.crmtodbcfx;

public class NotificaHZFromCRM implements java.io.Serializable {
	private java.lang.String _ID_SOLUTION;
	
    private java.lang.String _TIPO_CHIAMATA;

    private java.lang.String _TIPO_EVENTO;

    private java.lang.String _NUMERO_TELEFONO;

    private java.lang.String _DET;

    private java.lang.String _DATA_OPERAZIONE;

	public java.lang.String getDATA_OPERAZIONE() {
		return _DATA_OPERAZIONE;
	}

	public java.lang.String getDET() {
		return _DET;
	}

	public java.lang.String getID_SOLUTION() {
		return _ID_SOLUTION;
	}

	public java.lang.String getNUMERO_TELEFONO() {
		return _NUMERO_TELEFONO;
	}

	public java.lang.String getTIPO_CHIAMATA() {
		return _TIPO_CHIAMATA;
	}

	public java.lang.String getTIPO_EVENTO() {
		return _TIPO_EVENTO;
	}

	/**
	 * Returns false only when validate throws a ValidationException; any other exception passes
	 * straight through to the caller.
	 */
	public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }
	
    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }
   
    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

	public void setDATA_OPERAZIONE(java.lang.String DATA_OPERAZIONE) {
		_DATA_OPERAZIONE = DATA_OPERAZIONE;
	}

	public void setDET(java.lang.String DET) {
		_DET = DET;
	}

	public void setID_SOLUTION(java.lang.String ID_SOLUTION) {
		_ID_SOLUTION = ID_SOLUTION;
	}

	public void setNUMERO_TELEFONO(java.lang.String NUMERO_TELEFONO) {
		_NUMERO_TELEFONO = NUMERO_TELEFONO;
	}

	public void setTIPO_CHIAMATA(java.lang.String TIPO_CHIAMATA) {
		_TIPO_CHIAMATA = TIPO_CHIAMATA;
	}

	public void setTIPO_EVENTO(java.lang.String TIPO_EVENTO) {
		_TIPO_EVENTO = TIPO_EVENTO;
	}
	
	/**
	 * Casts Castor's Object result back to this class, which is the class Castor was asked to
	 * build from reader.
	 */
	public static it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaHZFromCRM unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaHZFromCRM) org.exolab.castor.xml.Unmarshaller.unmarshal(it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaHZFromCRM.class, reader);
    }
    
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A fresh Validator per call, so repeated validation keeps no state between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
