/*
 * Operations a CRM system must offer: acquiring CRM input files, sending request-state
 * notifications back to the CRM, sending coverage verifications, and reading or flagging inbound
 * CRM records. An implementation is obtained per origin platform through ControllerFactory. The
 * double-donating event handler uses retrieveCrmInRec and impostaFlagArrivoCrmAdsl together to
 * pair two completion events of one request.
 */
package it.zentera.gnp.systemcontroller.crm;

import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowXdslRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNumAggiuntiveRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteA375Npg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;

public interface SistemaCrmIF {
	void acquisisciDaCrm(String tipoFileInput, String cor) throws Exception;
														
	/**
	 * The notificaCRM overloads differ only in the request record type they accept; the int
	 * argument is passed through as the caller supplies it.
	 */
	void notificaCRM(Long idRichiesta, int idOLO) throws Exception;

	void notificaCRM(GnpRichiesteA375Npg35 richiesta, int idOLO) throws Exception;

	void notificaCRM(GnpRichiesteNpg35 idRichiesta, int idOLO) throws Exception;

	void notificaCRM(GnpRichiesteCsNpg35 dichiarato, GnpFenpRichiesteIn  inFenp, int olo) throws Exception;	
	
	void notificaCRM(GnpRichiesteDonNatOlo dichiarato, GnpFenpRichiesteIn inFenp, int olo) throws Exception;

	void notificaCRM(GnpRichiesteDonor donor, GnpNowRichiesteIn nowIn, int isDonor) throws Exception;

	void notificaCRM(GnpRichiesteDonor donor, GnpNowXdslRichiesteIn nowIn, int isDonor) throws Exception;
	
	void notificaCRM(GnpRichiesteOlo35mn richiesta, int idOLO, String tipoDel35) throws Exception;

	void notificaCRMDonor(Long idRichiesta) throws Exception;

	void notificaIdRichiestaToCrm(Long processo, Long idRichiesta) throws Exception;

	public void acquisisciVerificaCS(String tipoFileInput) throws Exception;

	void notificaCRMAgg(GnpRichiesteRec richiesta, GnpNumAggiuntiveRec numeroAgg) throws Exception;

	void inviaVerificaCsNpg35(GnpRichiesteCsNpg35 dichiarato) throws Exception;
	
	
	void inviaVerificaCsDonNatOlo(GnpRichiesteDonNatOlo dichiarato) throws Exception;
	
	void inviaVerificaCsDonNatOlo(GnpRichiesteCsNpg103 dichiarato) throws Exception;
	
	/**
	 * The double-donating handler stores "1" to park an ADSL_DD completion and "0" once the
	 * notification for it has been sent.
	 */
	void impostaFlagArrivoCrmAdsl(AbstractGnpCrmInRec crmInRec, String valoreFlag) throws Exception;
	
	/**
	 * The double-donating handler calls this with the call type "ADSL_DD" and the event
	 * "ESPLETAMENTO", and it handles a null result as no stored record.
	 */
	AbstractGnpCrmInRec retrieveCrmInRec(Long idRichiesta, String tipoChiamata, String tipoEvento) throws Exception;
	
	AbstractGnpCrmInRec getInDto(String cor, String tipoFile) throws Exception;
	
	void notificaCRMnotificaCRMDel35(GnpRichiesteNpg35 dichiarato, int tipoDel, String del) throws Exception;
	
	void notificaCRM(GnpRichiesteNpg103 dichiarato, int isOlo) throws Exception;
	
	void notificaCRMnotificaCRMD103(GnpRichiesteNpg103 dichiarato, int tipoDel103, String del) throws Exception;
	
	void inviaVerificaCsNpg103(GnpRichiesteCsNpg103 niente) throws Exception;
		
	void notificaCRM(GnpRichiesteCsNpg103 richiesta, GnpFenpRichiesteIn inFenp, int olo) throws Exception;
	
	void notificaCRM(GnpRichiesteOlo103mn richiesta, int idOLO, String tipoDel) throws Exception;
}
