package it.zentera.gnpsim.generator.olo;

/**
 * Makes the reply file an OLO sends to GNP.
 */
public interface OLOGeneratorIF {

	/**
	 * @param args the generator's command-line arguments
	 * @param codOlo the replying OLO
	 * @param tipoFile the communication type of the reply
	 * @return the reply XML, or null when the OLO has no request to reply to
	 */
	public String generate(String[] args, String codOlo, int tipoFile) throws Exception;
}
