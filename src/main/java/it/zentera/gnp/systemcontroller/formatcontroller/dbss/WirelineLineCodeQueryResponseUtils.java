/*
 * Turns a VerifySecretCodeResponse into three outcome flags and an optional customer code. The
 * ResponseCodes enum lists known return codes. The response constructor compares the response's
 * return code against three of them to set a flag. It then walks the product order, party
 * interaction roles, customers, characteristic values and their specifications, looking for a
 * specification named ACLICode whose characteristic value becomes codiceCliente. The no-argument
 * constructor yields all flags false and no customer code.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.dbss;

import it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeResponse;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.CharacteristicSpecificationForVerifySecretCodeResponse;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.CharacteristicValueForVerifySecretCodeResponse;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.CustomerForVerifySecretCodeResponse;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.PartyInteractionRoleForVerifySecretCodeResponse;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductOrderForVerifySecretCodeResponse;

public class WirelineLineCodeQueryResponseUtils {
	/**
	 * Each constant pairs a return code string with a description; only RESP_OK, RESP_KO_111 and
	 * RESP_KO_CIM are consulted by the constructor.
	 */
	public enum ResponseCodes{
		RESP_OK("000", "Operazione eseguita con successo"),
		RESP_KO_001("001", "La struttura del messaggio di input non ï¿½ corretta"),
		RESP_KO_008("008", "Errore nella transazione su DB"),
		RESP_KO_016("016", "Chiave di ricerca assente"),
		RESP_KO_022("022", "Nessun record trovato per la chiave di ricerca"),
		RESP_KO_101("101", "Richiesta con tipo operazione non valido"),
		RESP_KO_108("108", "Servizio Non Disponibile"),
		RESP_KO_109("109", "Time Out"),
		RESP_KO_110("110", "Errore generico"),
		RESP_KO_111("111", "Numero inesistente"),
		RESP_KO_CIM("CIM", "COW inesistente");
		
		private final String code;
		private final String description;
		
		private ResponseCodes(String code, String description){
			this.code = code;
			this.description = description;
		}
		
		public String getDescription(){
			return description;
		}

		public String getCode() {
			return code;
		}
		
		/**
		 * Joins both parts, for example RESP_KO_111 prints as 111: Numero inesistente.
		 */
		public String toString(){
			return code + ": " + description;
		}
	}
	
	/**
	 * At most one of the three flags is set by the response constructor, since its checks form an
	 * else-if chain; setters can change that afterwards.
	 */
	private boolean codiceSegretoCorretto;
	private boolean codiceSegretoErrato;
	private boolean numerazioneNonGestita;
	/**
	 * Stays null when no ACLICode specification is found.
	 */
	private String codiceCliente;

	public WirelineLineCodeQueryResponseUtils(){
		codiceSegretoCorretto = false ;
		codiceSegretoErrato = false ;
		numerazioneNonGestita = false ;
	}

	public WirelineLineCodeQueryResponseUtils(VerifySecretCodeResponse response){
		codiceSegretoCorretto = false ;
		codiceSegretoErrato = false ;
		numerazioneNonGestita = false ;


		// The response and its process data are dereferenced without null checks, so both must be
		// present; a null return code also throws.
		String esito = response.getProcessData().getReturnCode();

		// Matching ignores case, so cim sets codiceSegretoErrato just like CIM; any other code,
		// such as 110, leaves all flags false.
		if (esito.equalsIgnoreCase(ResponseCodes.RESP_OK.getCode()))
			codiceSegretoCorretto = true;
		else if (esito.equalsIgnoreCase(ResponseCodes.RESP_KO_111.getCode())){
			numerazioneNonGestita = true;
		}else if (esito.equalsIgnoreCase(ResponseCodes.RESP_KO_CIM.getCode())){
			codiceSegretoErrato = true;
		}
			
		ProductOrderForVerifySecretCodeResponse productBundle = response.getProductOrder();
		// Early returns keep the flags already computed and leave codiceCliente null.
		if (productBundle == null)
			return;

		PartyInteractionRoleForVerifySecretCodeResponse[] partyInteractions = productBundle.getPartyInteractionRole();
		if ((partyInteractions == null) || (partyInteractions.length == 0))
			return;

		for (PartyInteractionRoleForVerifySecretCodeResponse partyInteraction : partyInteractions){
			// Null roles, customers, characteristics and specifications are skipped rather than
			// ending the search.
			CustomerForVerifySecretCodeResponse []customers = (partyInteraction!=null)?partyInteraction.getCustomer():null;
			if ((customers == null) || (customers.length == 0))
				continue;

			for (CustomerForVerifySecretCodeResponse customer : customers){
				CharacteristicValueForVerifySecretCodeResponse []characteristics = ( customer !=null)?customer.getCharacteristicValue():null;
				if ((characteristics == null) || (characteristics.length == 0))
					continue;

				for (CharacteristicValueForVerifySecretCodeResponse characteristic : characteristics){
					if (characteristic != null){
						CharacteristicSpecificationForVerifySecretCodeResponse []specs = characteristic.getCharacteristicSpecification();
						if ((specs == null) || (specs.length == 0))
							continue;
						for (CharacteristicSpecificationForVerifySecretCodeResponse spec : specs){
							if (null != spec && null != spec.getName()){
								// The name comparison ignores case, so aclicode also matches.
								if (spec.getName().equalsIgnoreCase("ACLICode")){
									// The value comes from the characteristic that owns the
									// matching specification; if several match, the last one
									// visited overwrites the earlier ones, since the loops never
									// stop early.
									codiceCliente = characteristic.getValue();
								}
							}
						}
					}
				}
			}
		}
	}
	
	public boolean isCodiceSegretoCorretto() {
		return codiceSegretoCorretto;
	}
	public void setCodiceSegretoCorretto(boolean codiceSegretoCorretto) {
		this.codiceSegretoCorretto = codiceSegretoCorretto;
	}
	public boolean isCodiceSegretoErrato() {
		return codiceSegretoErrato;
	}
	public void setCodiceSegretoErrato(boolean codiceSegretoErrato) {
		this.codiceSegretoErrato = codiceSegretoErrato;
	}
	public boolean isNumerazioneNonGestita() {
		return numerazioneNonGestita;
	}
	public void setNumerazioneNonGestita(boolean numerazioneNonGestita) {
		this.numerazioneNonGestita = numerazioneNonGestita;
	}
	public String getCodiceCliente() {
		return codiceCliente;
	}
	public void setCodiceCliente(String codiceCliente) {
		this.codiceCliente = codiceCliente;
	}
}
