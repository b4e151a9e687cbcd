package it.zentera.gnpsim.obj;

/**
 * A request an OLO reply is simulated for: its order code and correlation codes.
 */
public class OloReplyDto {

	/**
	 * Plain holder with no checks: every field is null until its setter is called.
	 */
	private String idEsigenza;
	private String cor;
	private String cor2;

	public String getIdEsigenza() {
		return idEsigenza;
	}

	public void setIdEsigenza(String idEsigenza) {
		this.idEsigenza = idEsigenza;
	}

	public String getCor() {
		return cor;
	}

	public void setCor(String cor) {
		this.cor = cor;
	}

	public String getCor2() {
		return cor2;
	}

	public void setCor2(String cor2) {
		this.cor2 = cor2;
	}
}
