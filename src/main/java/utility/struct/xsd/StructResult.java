package utility.struct.xsd;

import java.io.Serializable;

public class StructResult implements Serializable {

	private String codiceErrore;
	private String descErrore;
	private Integer statoRichiesta;

	public String getCodiceErrore() {
		return codiceErrore;
	}

	public void setCodiceErrore(String codiceErrore) {
		this.codiceErrore = codiceErrore;
	}

	public String getDescErrore() {
		return descErrore;
	}

	public void setDescErrore(String descErrore) {
		this.descErrore = descErrore;
	}

	public Integer getStatoRichiesta() {
		return statoRichiesta;
	}

	public void setStatoRichiesta(Integer statoRichiesta) {
		this.statoRichiesta = statoRichiesta;
	}

}
