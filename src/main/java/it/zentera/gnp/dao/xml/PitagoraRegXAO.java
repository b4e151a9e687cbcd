/*
 * Builds and reads the XML exchanged with Pitagora for regulatory number-portability orders, using
 * XMLBeans types generated from the schema. On the way out, getRichiestaPitagora maps one
 * GnpPitagoraOutRec to a Richiesta, and getXmlPitagoraDocument copies a list of them into one
 * RichiestaOloRegolatorio document and serialises it. On the way in, both readers build the file
 * name from the configured input path and OK suffix, return null for a missing or empty file, and
 * parse it as UTF-8. The NoMassive reader also drops recipient notifications that fail schema
 * validation.
 */
package it.zentera.gnp.dao.xml;

import it.zentera.gnp.dao.db.hb.GnpPitagoraOutRec;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import noNamespace.NotificaOloRegolatorioDocument;
import noNamespace.NotificaOloRegolatorioDocument.NotificaOloRegolatorio;
import noNamespace.NotificaOloRegolatorioDocument.NotificaOloRegolatorio.NotificaVsRecipient;
import noNamespace.ReferenteEQ;
import noNamespace.RichiestaOloRegolatorioDocument;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlOptions;

public class PitagoraRegXAO extends GenericXAO {

	/**
	 * Builds a detached Richiesta that getXmlPitagoraDocument later copies into a document. The
	 * second resource, session and donating codes are written only when the record has them, so a
	 * null never becomes an empty element.
	 */
	public static RichiestaOloRegolatorioDocument.RichiestaOloRegolatorio.Richiesta getRichiestaPitagora(
			GnpPitagoraOutRec rec) {
		RichiestaOloRegolatorioDocument.RichiestaOloRegolatorio.Richiesta rich = RichiestaOloRegolatorioDocument.RichiestaOloRegolatorio.Richiesta.Factory
				.newInstance();
		RichiestaOloRegolatorioDocument.RichiestaOloRegolatorio.Richiesta.Testata testata = rich
				.addNewTestata();
		testata.setCodiceOlo("TLC");
		testata.setCodiceOrdineOlo(rec.getCodiceOrdineRecipient());
		RichiestaOloRegolatorioDocument.RichiestaOloRegolatorio.Richiesta.Ordine.Migrazione mig = rich
				.addNewOrdine().addNewMigrazione();
		mig.setCodiceRisorsa1(rec.getCor());
		mig.setCodiceSessione1(rec.getCodiceSessioneOlo());
		mig.setCodiceDonating1(rec.getCow());
		if (rec.getCor2() != null) {
			mig.setCodiceRisorsa2(rec.getCor2());
		}
		if (rec.getCodiceSessioneOlo2() != null) {
			mig.setCodiceSessione2(rec.getCodiceSessioneOlo2());
		}
		if (rec.getCow2() != null) {
			mig.setCodiceDonating2(rec.getCow2());
		}
		// DateUtils is given the day/month/year pattern, with a two-digit day and month and a
		// four-digit year.
		mig.setDataDAC(DateUtils.toString(rec.getDac(), "dd/MM/yyyy"));
		RichiestaOloRegolatorioDocument.RichiestaOloRegolatorio.Richiesta.Ordine.Migrazione.Servizio.TIRetail servizio = mig
				.addNewServizio().addNewTIRetail();
		// il codice servizio dipende dal prefisso del codice risorsa
		if (rec.getCor().startsWith("U")) {
			servizio
					.setCodiceServizio(RichiestaOloRegolatorioDocument.RichiestaOloRegolatorio.Richiesta.Ordine.Migrazione.Servizio.TIRetail.CodiceServizio.F);
		} else {
			servizio
					.setCodiceServizio(RichiestaOloRegolatorioDocument.RichiestaOloRegolatorio.Richiesta.Ordine.Migrazione.Servizio.TIRetail.CodiceServizio.C);
		}
		RichiestaOloRegolatorioDocument.RichiestaOloRegolatorio.Richiesta.Ordine.Migrazione.Servizio.TIRetail.NP np = servizio
				.addNewNP();
		// DN1 is the main number and is reused below as the referent's landline.
		np.setDN(rec.getDn1());
		// DN2 to DN10 are added in order, and null slots are skipped rather than kept as gaps. For
		// example, with dn2 null and only dn3 and dn5 set, the array is [dn3, dn5]. If all nine
		// are null, the array is empty.
		ArrayList<String> listaDN = new ArrayList<String>();
		if (rec.getDn2() != null)
			listaDN.add(rec.getDn2());
		if (rec.getDn3() != null)
			listaDN.add(rec.getDn3());
		if (rec.getDn4() != null)
			listaDN.add(rec.getDn4());
		if (rec.getDn5() != null)
			listaDN.add(rec.getDn5());
		if (rec.getDn6() != null)
			listaDN.add(rec.getDn6());
		if (rec.getDn7() != null)
			listaDN.add(rec.getDn7());
		if (rec.getDn8() != null)
			listaDN.add(rec.getDn8());
		if (rec.getDn9() != null)
			listaDN.add(rec.getDn9());
		if (rec.getDn10() != null)
			listaDN.add(rec.getDn10());
		String[] dnAggiuntive = new String[listaDN.size()];
		listaDN.toArray(dnAggiuntive);
		np.setDNaggiuntiveArray(dnAggiuntive);
		// Exactly one referent is attached, with a fixed progressive, qualification and surname.
		ReferenteEQ ref = mig.addNewReferente();
		ref
				.setProgressivo(ReferenteEQ.Progressivo.X_1);
		ref
				.setQualificaRef(ReferenteEQ.QualificaRef.O);
		ref.setCognomeReferente("TLC");
		ref.setTelefonoFissoReferente(rec.getDn1());
		return rich;
	}

	/**
	 * Every element of the raw list must be a Richiesta; any other type fails the cast. Each item
	 * is copied by set() into a new child, in list order, so an empty list gives a root with no
	 * requests.
	 */
	public static String getXmlPitagoraDocument(List listaItems) {
		RichiestaOloRegolatorioDocument doc = RichiestaOloRegolatorioDocument.Factory
				.newInstance();
		RichiestaOloRegolatorioDocument.RichiestaOloRegolatorio rich = doc
				.addNewRichiestaOloRegolatorio();
		for (int i = 0; i < listaItems.size(); i++) {
			RichiestaOloRegolatorioDocument.RichiestaOloRegolatorio.Richiesta item = (RichiestaOloRegolatorioDocument.RichiestaOloRegolatorio.Richiesta) listaItems
					.get(i);
			RichiestaOloRegolatorioDocument.RichiestaOloRegolatorio.Richiesta richiesta = rich
					.addNewRichiesta();
			richiesta.set(item);
		}
		return doc.xmlText();
	}

	/**
	 * A missing or zero-length file returns null instead of throwing, so callers must check for
	 * null. The parsed document is returned even when validate() is false, because the result is
	 * only printed. Parse and I/O exceptions are rethrown unchanged.
	 */
	public static NotificaOloRegolatorioDocument getPitagoraDocument(
			String nomeFile) throws Exception {
		String fileName = null;
		FileInputStream fis = null;
		try {
			fileName = Resources.getPATH_FILE_IN() + nomeFile
					+ Resources.getSUFFIX_FTP_FILE_OK();
			System.out.println("nomeFile: " + nomeFile);
			System.out.println("fileName: " + fileName);
			File file = new File(fileName);
			if (file.exists() && 0L < file.length()) {
				fis = new FileInputStream(fileName);
				InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
				BufferedReader input = new BufferedReader(isr);
				NotificaOloRegolatorioDocument doc = NotificaOloRegolatorioDocument.Factory
						.parse(input);
				System.out.println("is valid: " + doc.validate());
				return doc;
			} else {
				return null;
			}

		} catch (Exception e) {
			throw e;
		} finally {
			// If the stream was opened, it is closed whether parsing succeeded or threw. A failure
			// during close is swallowed, so it cannot replace the method's own result or
			// exception.
			if (null != fis) {
				try {
					try {
						fis.close();
						fis = null;
					} catch (Exception e) {

						fis = null;
					}
				} catch (Throwable e) {
					fis = null;
					throw e;
				}
			}

		}
	}

	/**
	 * Uses the same file lookup as getPitagoraDocument, but validates each NotificaVsRecipient
	 * separately. Failing records are logged with their communication type, order, recipient and
	 * resource codes and the collected errors, then left out. The result is a new root holding the
	 * passing records in their original order. It is still returned, with an empty array, when
	 * every record fails.
	 */
	public static NotificaOloRegolatorioDocument getPitagoraDocumentNoMassive(String nomeFile) throws Exception {
		String fileName = null;
		FileInputStream fis = null;
		try {
			fileName = Resources.getPATH_FILE_IN() + nomeFile + Resources.getSUFFIX_FTP_FILE_OK();
			System.out.println("nomeFile: " + nomeFile);
			System.out.println("fileName: " + fileName);
			// All validate calls below share this listener list, which XmlOptions fills with
			// XmlError entries.
			ArrayList validationErrors = new ArrayList();
			XmlOptions voptions = new XmlOptions();
			voptions.setErrorListener(validationErrors);

			File file = new File(fileName);
			if (file.exists() && 0L < file.length()) {
				fis = new FileInputStream(fileName);
				InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
				BufferedReader input = new BufferedReader(isr);
				NotificaOloRegolatorioDocument doc = NotificaOloRegolatorioDocument.Factory.parse(input);

				NotificaOloRegolatorio oloReg=NotificaOloRegolatorio.Factory.newInstance();
				NotificaOloRegolatorioDocument docCorretto=NotificaOloRegolatorioDocument.Factory.newInstance();
				docCorretto.setNotificaOloRegolatorio(oloReg);

				// Two lists come from the same array: one is iterated and the other is trimmed, so
				// removing failures never disturbs the loop.
				List<NotificaVsRecipient> notVsArray = new ArrayList<NotificaVsRecipient>( Arrays.asList( doc.getNotificaOloRegolatorio().getNotificaVsRecipientArray() ) );
				List<NotificaVsRecipient> notVsArrayCorretti = new ArrayList<NotificaVsRecipient>( Arrays.asList( doc.getNotificaOloRegolatorio().getNotificaVsRecipientArray() ) );
				for (NotificaVsRecipient notifica : notVsArray) {
					boolean valid = notifica.validate(voptions);

					if (!valid) {
						NotificaOloRegolatorioDocument.NotificaOloRegolatorio.NotificaVsRecipient.TestataNotifica testata = notifica
								.getTestataNotifica();
						int errorNumber = 1;
						System.out.println("----------------- NOTIFICA VS OLO ---------------------");
						System.out.println("----------------- Tipo Comunicazione: " + getTCom(notifica) + " -----------------------");
						System.out.println("----------------- Ordine Recipient: " + testata.getCodiceOrdineRecipient() + " ---------------------");
						System.out.println("----------------- Recipient: " + testata.getCodiceRecipient() + " ---------------------");
						System.out.println("----------------- Risorsa: " + testata.getCodiceRisorsa1() + " --------------------------------");
						System.out.println(
								"----------------- Trovati [" + validationErrors.size() + "] errori nel parsing del file [" + nomeFile + "] -----------------");
						for (Object validationError : validationErrors) {
							XmlError error = (XmlError) validationError;
							System.out.println(
									"----------------- Errore[" + errorNumber + "] riscontrato nel parsing del file [" + nomeFile + "] -----------------");
							System.out.println(error.toString());
							System.out.println("-----------------------------------------------------------------");
							errorNumber++;
						}
						System.out.println("----------------- FINE NOTIFICA VS OLO ---------------------\n\n");

						notVsArrayCorretti.remove(notifica);
					}
				}

				// Only the surviving recipient notifications are set on the fresh root; nothing
				// else from the parsed root is carried over.
				docCorretto.getNotificaOloRegolatorio().setNotificaVsRecipientArray(notVsArrayCorretti.toArray(new NotificaVsRecipient[notVsArrayCorretti.size()]));
				return docCorretto;

			} else {
				return null;
			}

		} catch (Exception e) {
			throw e;
		} finally {
			if (null != fis) {
				try {
					try {
						fis.close();
						fis = null;
					} catch (Exception e) {

						fis = null;
					}
				} catch (Throwable e) {
					fis = null;
					throw e;
				}
			}

		}
	}

	/**
	 * Tests the five communication blocks in a fixed order and returns the label of the first one
	 * present, or UNDEFINED if none is set; the label is used only in the log lines.
	 */
	private static String getTCom(NotificaVsRecipient notifica) {
		if(notifica.isSetAccettazione()){
			return "ACCETTAZIONE";
		}
		if(notifica.isSetAcquisizione()){
			return "ACQUISIZIONE";
		}
		if(notifica.isSetAnnullamento()){
			return "ANNULLAMENTO";
		}
		if(notifica.isSetRimodulazioneDAC()){
			return "RIMODULAZIONE DAC";
		}
		if(notifica.isSetEspletamento()){
			return "ESPLETAMENTO";
		}
		return "UNDEFINED";
	}

}
