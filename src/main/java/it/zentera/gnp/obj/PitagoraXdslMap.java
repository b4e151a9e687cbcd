/*
 * Maps the four numbered event types to the communication type and request state of a Pitagora
 * Xdsl notification. The static method builds a new PitagoraXdslMapInfo on each call and throws,
 * quoting the number, for any other value.
 */
package it.zentera.gnp.obj;

public class PitagoraXdslMap {

	private PitagoraXdslMap (){
		
	}
	
	public static final int TIPO_EVENTO_VALIDAZIONE = 1;
	public static final int TIPO_EVENTO_ESPLETAMENTO = 2;
	public static final int TIPO_EVENTO_ANNULLAMENTO = 3;
	public static final int TIPO_EVENTO_DISDETTA = 4;
	
	public static final String STATO_RICHIESTA_KO =  "1";
	public static final String STATO_RICHIESTA_OK =  "0";
	public static final String TIPO_COMUNICAZIONE_ESPLETAMENTO =  "17";
	public static final String TIPO_COMUNICAZIONE_VALIDAZIONE  =  "4";
	
	
	public static PitagoraXdslMapInfo getInfoNotifica (int tipoEvento) throws Exception {
		
		switch (tipoEvento){
			
			
			case TIPO_EVENTO_VALIDAZIONE:
				return new PitagoraXdslMapInfo (TIPO_COMUNICAZIONE_VALIDAZIONE, STATO_RICHIESTA_OK);
				
			case TIPO_EVENTO_ESPLETAMENTO:
				return new PitagoraXdslMapInfo (TIPO_COMUNICAZIONE_ESPLETAMENTO, STATO_RICHIESTA_OK);
				
			// ANNULLAMENTO reuses ESPLETAMENTO's communication type 17 and differs only in
			// carrying state KO instead of OK.
			case TIPO_EVENTO_ANNULLAMENTO:
				return new PitagoraXdslMapInfo (TIPO_COMUNICAZIONE_ESPLETAMENTO, STATO_RICHIESTA_KO);
				
			// DISDETTA returns empty values for both fields instead of throwing.
			case TIPO_EVENTO_DISDETTA:
				return new PitagoraXdslMapInfo ("", "");
				
		}
		
		throw new Exception ("tipo evento per la creazione della notifica a Pitagora Xdsl sconosciuto :" + tipoEvento);
	}
	
}
