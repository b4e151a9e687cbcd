package it.zentera.gnp.systemcontroller.formatcontroller.pitagora;

import it.zentera.gnp.dao.db.hb.GnpPitagoraA375Out;
import it.zentera.gnp.dao.db.hb.GnpRichiesteA375Npg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;

import java.util.Date;

/**
 * Builds the rows of GNP_PITAGORA_A375_OUT, the A375 verification requests that
 * WSPitagoraController sends to the Pitagora web service: the order code is the request's
 * idEsigenza, or the request id for an A375NPg35 request (by which the answer finds the
 * request again), the line is the DN to verify: the request's
 * main number (NUMERO_TELEFONO, which the outcome compares with) or an additional one.
 */
public class WSPitagoraFormatControllerOut extends FormatController {

	private static final String TIPO_COMUNICAZIONE_A375 = "A375";
	/**
	 * Every row built here gets DaScodare set to "1".
	 */
	private static final String DA_SCODARE = "1";

	public GnpPitagoraA375Out createPitagoraA375Out(GnpRichiesteRec richiesta, String tipoProcesso, String cor) {
		// Verifies the request's main number, NUMERO_TELEFONO, which the outcome is compared with.
		return createPitagoraA375OutAgg(richiesta, tipoProcesso, cor, richiesta.getNumeroTelefono());
	}

	/** Request for one line of the request: the main DN or an additional number. */
	public GnpPitagoraA375Out createPitagoraA375OutAgg(GnpRichiesteRec richiesta, String tipoProcesso, String cor, String dn) {
		// A null tipoProcesso falls back to the request's own process.
		return create(richiesta.getIdRichiesta(), richiesta.getIdEsigenza(),
				tipoProcesso != null ? tipoProcesso : richiesta.getProcesso(), dn, cor);
	}

	public GnpPitagoraA375Out createPitagoraA375Out(GnpRichiesteA375Npg35 richiesta) {
		// The request id as text is the order code, so id 42 gives "42".
		return create(richiesta.getIdRichiesta(), String.valueOf(richiesta.getIdRichiesta()), richiesta.getProcesso(), richiesta.getDn(),
				richiesta.getCor());
	}

	private GnpPitagoraA375Out create(Long idRichiesta, String codiceOrdine, String tipoProcesso, String idLinea, String cor) {
		GnpPitagoraA375Out out = new GnpPitagoraA375Out();
		out.setIdRichiesta(idRichiesta);
		out.setTipoComunicazione(TIPO_COMUNICAZIONE_A375);
		out.setCodiceOrdine(codiceOrdine);
		out.setTipoProcesso(tipoProcesso);
		out.setIdLinea(idLinea);
		out.setCor(cor);
		// DataCheck holds the moment the row is built.
		out.setDataCheck(new Date());
		out.setDaScodare(DA_SCODARE);
		return out;
	}
}
