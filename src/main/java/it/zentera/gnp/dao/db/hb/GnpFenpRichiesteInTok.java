/*
 * Serializable holder pairing a progId with a nominativoCliente string, read and written through
 * plain getters and setters and persisted by GnpFenpRichiesteInTokDAO.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpFenpRichiesteInTok implements Serializable {

    private static final long serialVersionUID = 3830343034556724184L;
    
    private Long progId;
    private String nominativoCliente;
    
	public Long getProgId() {
		return progId;
	}
	public void setProgId(Long progId) {
		this.progId = progId;
	}
	public String getNominativoCliente() {
		return nominativoCliente;
	}
	public void setNominativoCliente(String nominativoCliente) {
		this.nominativoCliente = nominativoCliente;
	}
    
}
