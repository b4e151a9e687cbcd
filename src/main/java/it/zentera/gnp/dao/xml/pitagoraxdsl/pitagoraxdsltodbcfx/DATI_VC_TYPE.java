package it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx;

/**
 * Class DATI_VC_TYPE.
 */
public class DATI_VC_TYPE implements java.io.Serializable {


	/**
	 * Field _VC.
	 */
	private it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.VC _VC;


	// ----------------/
	// - Constructors -/
	// ----------------/

	public DATI_VC_TYPE() {
		// Castor needs this public no-argument constructor to create the object while
		// unmarshaling. The VC child starts out null.
		super();
	}


	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'VC'.
	 * 
	 * @return the value of field 'VC'.
	 */
	public it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.VC getVC() {
		// This returns the live child object, not a copy, so changes made through it affect this
		// instance directly.
		return this._VC;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Validation failure is reported as false here, and the exception detail is dropped.
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * 
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException	if object is
	 * null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException	if this
	 * object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// The object may be validated before it is written, so an invalid VC child can make this
		// throw ValidationException.
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException	if an IOException occurs during
	 * marshaling
	 * @throws org.exolab.castor.xml.ValidationException	if this
	 * object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException	if object is
	 * null or if any SAXException is thrown during marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
	throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Sets the value of field 'VC'.
	 * 
	 * @param VC the value of field 'VC'.
	 */
	public void setVC(final it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.VC VC) {
		// The VC reference is stored as is, and null removes the element from marshaled output.
		this._VC = VC;
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 * null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 * @return the unmarshaled it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.DATI_VC_TYPE
	 */
	public static it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.DATI_VC_TYPE unmarshal(final java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// The class literal tells Castor which root type to build, and that is what makes the cast
		// safe.
		return (it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.DATI_VC_TYPE) org.exolab.castor.xml.Unmarshaller.unmarshal(it.zentera.gnp.dao.xml.pitagoraxdsl.pitagoraxdsltodbcfx.DATI_VC_TYPE.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 */
	public void validate()
	throws org.exolab.castor.xml.ValidationException {
		// A fresh Validator is used on each call. It applies the field validator registered in
		// DATI_VC_TYPEDescriptor.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
