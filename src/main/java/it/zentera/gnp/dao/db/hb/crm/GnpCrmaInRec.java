package it.zentera.gnp.dao.db.hb.crm;

/**
 * Adds only idmsg to the parent input record type.
 */
public class GnpCrmaInRec extends AbstractGnpCrmInRec {

	
	public GnpCrmaInRec() {
		super();
	}

	
	private String	idmsg;


	/**
	 * @return the idmsg
	 */
	public String getIdmsg() {
		return idmsg;
	}


	/**
	 * @param idmsg the idmsg to set
	 */
	public void setIdmsg(String idmsg) {
		this.idmsg = idmsg;
	}

}
