package it.zentera.gnpsim.generator.ib;

/**
 * Makes one CRM notification, as the XML CRM sends on InfoBUS.
 */
public interface XMLGeneratorIF {

	/**
	 * @param args the generator's command-line arguments
	 * @param sistema the simulated system (1 CRMR, 2 CRMB, 5 CRMR HZ)
	 */
	public String generateXml(String[] args, int sistema) throws Exception;
}
