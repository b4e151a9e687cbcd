package it.zentera.gnp.systemcontroller.formatcontroller.ftp;

import it.zentera.gnp.dao.db.hb.GnpFlussoinBatch;
import it.zentera.gnp.dao.db.hb.GnpFlussoinBatchDAO;
import it.zentera.gnp.dao.db.hb.GnpFlussoinBatchPattern;
import it.zentera.gnp.dao.db.hb.GnpFlussoinBatchPatternIn;
import it.zentera.gnp.exception.ftp.BadFileFormatException;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.ftp.InfoSistemiFile;
import it.zentera.gnp.utility.DateUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @NOME : FtpFileController.java
 * @DESCRIZIONE: Classe che stabilisce quale è il sistema di cui si sta
 *               analizzando il nome del file in entrata, ed esegue una serie di
 *               verifiche per controllarne il formato. 
 */

public class FtpFileController
{

    private final String classSig = "[FtpFileController] ";
    // Dati ottenuti dalla tabella GNP_FLUSSOIN_BATCH
    private InfoSistemiFile       infoSis       = null ; // Informazioni del
                                                         // sistema
                                                         // individuato
    private GnpFlussoinBatch[]    sistemi       = null ; // Elenco dei sistemi
                                                         // individuarti dalla
                                                         // tabella
    private GnpFlussoinBatchPattern[] patternList   = null ; // Lista dei pattern
																						// del
												// sistema in
												// esame
    private String           sNomeFile     = null ; // nome del file in
													  // input
    private ProcessLogger    log           = null ; // Generatore di log

    /**
     * @DESCRIZIONE: Costruttore della classe
     * @PARAMETERS : ProcessLogger log - Istanza del log generale del processo
     */
    public FtpFileController(ProcessLogger log) throws Exception
    {
		GnpFlussoinBatchDAO flussoinBatchDAO = new GnpFlussoinBatchDAO();
		
        List selectAll =null;
        this.log = log;
        // 1: Ottieni la lista dei possibili sistemi
        selectAll = flussoinBatchDAO.findAll();
    	
        // The array is sized from findAll(), so an empty table makes chkTipo_Flusso fail
        // immediately with a missing prefix.
        sistemi = new GnpFlussoinBatch[selectAll.size()];
        sistemi = (GnpFlussoinBatch[])selectAll.toArray( sistemi );
        if ( null == sistemi )
            throw new Exception(classSig + "GnpFlussoinBatch returns null");
    }

    /**
     * @DESCRIZIONE: Controlla la data rispetto alla maschera di formato passata
     * @PARAMETERS : String data - Il valore da controllare su formato
     * @PARAMETERS : String pattern - La maschera di formato da usare per il controllo
     */
    private boolean chkDateFormat(String data, String pattern)
    {
        try
        {
            // Any exception from parsing is treated as a format mismatch.
            DateUtils.toDate(data, pattern);
            return true;
        } 
        catch (Exception e)
        { return false; }
    }

    /**
     * @DESCRIZIONE: Controlla la stringa rispetto ad un valore fisso
     * @PARAMETERS : String stringa - La stringa da controllare
     * @PARAMETERS : String pattern - Il valore fisso con cui confrontarla
     */
    private boolean chkStringConstantFormat(String stringa, String pattern)
    {
        // The comparison is case-insensitive, so "abc" matches the constant "ABC".
        if ( stringa.equalsIgnoreCase(pattern) )
            return true;
        else
            return false;
    }

    /**
     * @DESCRIZIONE: Controlla che la stringa sia formata da numeri
     * @PARAMETERS : String numero - La stringa da verificare numericamente
     */
    private boolean chkNumberFormat(String numero, String pattern)
    {
        try
        {
            // The pattern is ignored. Only a value that Integer.parseInt accepts passes, so a
            // leading sign is allowed and long digit strings that overflow int fail.
            Integer.parseInt(numero);
            return true;
        } 
        catch (NumberFormatException e)
        { return false; }
    }


    /**
     * @DESCRIZIONE: Estraggo il token dal nome file di cui si sta verificando il 
     *               formato. Il token è una sottostringa del nome file da verificare 
     * @PARAMETERS : int inizioToken - Posizione di inizio del token nel nome file 
     * @PARAMETERS : int nextPatt - Indice del pattern corrente in patternList, la cui
     *               lunghezza determina il substring sul nome file in esame
     */
    private boolean chkToken(int inizioToken, int nextPatt) throws BadFileFormatException, Exception
    {
        String sToken = null; // Il valore del token estratto
        boolean match = false;
        int posizione = 0;   
        int fineToken = 0; // Posizione sul nomefile di fine del token
        GnpFlussoinBatchPatternIn patternIn = null;
        try
        {
            patternIn = patternList[nextPatt].getId().getGnpFlussoinBatchPatternIn();
            // The token spans lunghezza characters from inizioToken. With inizioToken 3 and
            // lunghezza 8, it covers characters 3 to 10.
            fineToken = inizioToken + patternIn.getLunghezza().intValue();
            posizione = patternList[nextPatt].getPosizione().intValue();
            try
            {
                // A substring past the end of the name is turned into
                // ArrayIndexOutOfBoundsException. This lets the catch below treat it like a failed
                // alternative.
                sToken = sNomeFile.substring(inizioToken, fineToken);
            } 
            catch (Exception e)
            { throw new ArrayIndexOutOfBoundsException(); }
         		
            // A type other than costante, data or numero leaves match false, so the token fails.
            if ( "costante".equals(patternIn.getTipo()))
                match = chkStringConstantFormat(sToken, patternIn.getFormato());
            else
            if ( "data".equals(patternIn.getTipo()))
                match = chkDateFormat(sToken, patternIn.getFormato());
            else
            if ( "numero".equals(patternIn.getTipo()) )
                match = chkNumberFormat(sToken, patternIn.getFormato());
            
            // CORREGGERE RISPETTO AL PATTERN FILE
            nextPatt++;
            if ( nextPatt < patternList.length )  
      		  {
  				// Se il pattern è ancora uguale (tronco e ramifico) ATTENZIONE RICORSIVO !
  				if ( patternList[nextPatt].getPosizione().intValue() == posizione && ! match )
                  match = chkToken(inizioToken, nextPatt);
  				// Se non sono esaurito il nome file e la componente è andata a buon fine
  				// prosegui con la string e fai ripartire l'indice posizione (almeno uno idiota !)
  				else
    			  if ( fineToken < sNomeFile.length() && match )
  				  {
    				// Avanza col pattern per prelevare un altro Token
  					// SALTA AL PROSSIMO DI DIVERSO CONTROLLO
				    while ( patternList[nextPatt].getPosizione().intValue() == posizione && 
    					    nextPatt < (patternList.length-1))
  					       nextPatt++;
    				
				    // Non è cambiata la posizione è arrivatoa fine con tippi uguali, errore non avanzo posizione
  // Warning se arrivo a fine e un tipo ,formato è diverso allora DEVO SALTARE
  if  ( patternList[nextPatt].getPosizione().intValue() != posizione )
    inizioToken = fineToken;
	     				// Spostati di una posizione di pattern e fai il controllo
                       match = chkToken(inizioToken, nextPatt);
  				  }
  				  // Sei arrivato a fine nomefile, e la posizione è avanzata quindi non dovrei essere qui !
  				  else
          if ( fineToken == sNomeFile.length() && patternList[nextPatt].getPosizione().intValue() > posizione )
        	  match = false;
      }
			// Se sei arrivato a fine pattern hai esaurito il nomefile... fallo controllare
      else
    	  // Se non è a fine nomefile non controllare
       if ( fineToken != sNomeFile.length() )
    	  match = false;
           
            // The exception message carries the token that failed. For a nested failure, that is
            // the deepest token.
            if ( ! match)
                throw new BadFileFormatException("NOME FILE ERRATO IN [" + sToken + "]");
        } 
        catch (ArrayIndexOutOfBoundsException outofex)
        {
		 // Each pattern is tried as an alternative only when it shares the failed pattern's
		 // position. An out-of-range substring here moves on to the next pattern. If there is no
		 // next pattern, or it has a different position, the mismatch becomes a
		 // BadFileFormatException.
		 match = false; 
    	 nextPatt++;
    	 if ( nextPatt < patternList.length )
             // QUI POS + 1 SARAREBBE LA POSIZIONE SUCCESSIVA E
             // IO VOGLIO RIMANERE PURE CON LO STESSO PATTERN
	         if ( patternList[nextPatt].getPosizione().intValue() == posizione && ! match )
             match = chkToken(inizioToken, nextPatt);
	         else
		 	throw new BadFileFormatException ("[" + outofex.getClass().getName() + "] - " + outofex.getMessage());
    	 else
		 	throw new BadFileFormatException ("[" + outofex.getClass().getName() + "] - " + outofex.getMessage());
        } catch (SQLException ex)
        {
            throw new BadFileFormatException ("[" + ex.getClass().getName() + "] - " + ex.getMessage());
		}
        return match;
    }


    /**
     * @DESCRIZIONE: Verifica il tipo di flusso dal prefisso ed estensione
     * @PARAMETERS : int x - Indice corrente usato per accedere alla lista dei
     *               possibili sistemi in sistemi
     */
    private void chkTipo_Flusso(int x) throws BadFileFormatException
    {
        int inizioToken = 0; // Posizione X sul nome file
        GnpFlussoinBatch sistema = null; // Sistema in analisi
        // infoSis is reset on every attempt, so a value left from an earlier file or system is
        // never returned.
        infoSis = null;
    
        try
        {
      		// Hai Sbagliato Prefisso per tutti
            if ( x == sistemi.length )
            {
                // The index has run past the last system, so no prefix and pattern combination
                // matched the name.
                throw new BadFileFormatException("PREFISSO FILE NON ESISTENTE");
            } 
            sistema = sistemi[x];
                // 1. Controlla il prefisso che deve essere corretto per forza
            	if ( sNomeFile.startsWith(sistema.getPrefisso()) )
                {
                    // 3. Ottieni la lista di tutti i possibili pattern interi per questo sistema.
                    // in memoria esistono con un certo ordine
                    List allFlussoinBatchPattern = new ArrayList();
                    // The order of patternList is whatever iteration order the collection returned
                    // by getGnpFlussoinBatchPatterns() gives. chkToken relies on this order
                    // grouping alternatives by position.
                    allFlussoinBatchPattern.addAll(sistema.getGnpFlussoinBatchPatterns());
                    Iterator iter = allFlussoinBatchPattern.iterator();
                    // lista pattern, posizione inizio token
                    patternList = new GnpFlussoinBatchPattern[allFlussoinBatchPattern.size()];
                    
                    int i = 0;
                    while (iter.hasNext())
                    {
                        patternList[i] = (GnpFlussoinBatchPattern) iter.next();
                        i++;
                    }
          
                    try
                    {
                        // 4. Controlla con chkToken che ogni pattern sia corretto
                        if ( null != patternList && 0 < patternList.length )
                        {
                            inizioToken = sistema.getPrefisso().length();
                            // Matching starts right after the prefix, at pattern index 0. Order in
                            // patternList therefore defines both the sequence of positions and
                            // their alternatives.
                            if ( chkToken(inizioToken, 0) )
                            {
                                // Su questo sistema ho controllato matcha...
                                // Prendiamo info relative al sistema e le restituiamo
                                infoSis = new InfoSistemiFile();
                                infoSis.setId_sistema(sistema.getIdSistema().intValue());
                                infoSis.setNotification_type(sistema.getNotificationType().intValue());
                                infoSis.setNome_file(sNomeFile);
                                infoSis.setPath_file_in(sistema.getPathFileIn());
                                infoSis.setGestione(sistema.getGestione().intValue());
                                // The sync file is copied only when it is neither null nor empty,
                                // so infoSis keeps its default otherwise.
                                if (sistema.getSyncFile() != null && !sistema.getSyncFile().equals(""))
                                	infoSis.setSyncFile(sistema.getSyncFile());
                                log.write("9999", "filename [" + sNomeFile + "] TipoFlusso[" + x + "] IdFlusso[" + sistema.getIdFlusso()
                                                  + "] Prefisso[" + sistema.getPrefisso() + "] Estensione[" + sistema.getEstensione() 
                                                  + "] MATCH");
                            }
                        }
                    } 
                    catch (BadFileFormatException bffex)
                    {
                        // Nessuno dei pattern matcha, quindi questo sistema non matcha...
                        log.write("9999", "filename [" + sNomeFile + "] TipoFlusso[" + x + "] IdFlusso[" + sistema.getIdFlusso()
                                      + "] Prefisso[" + sistema.getPrefisso() + "] Estensione[" + sistema.getEstensione() 
                                      + "] SKIP - " + bffex.getMessage());
                        // Provo il prossimo sistema
                        x++;
                        // A pattern failure on this system is logged and the next system is tried
                        // by recursion. Recursion depth can grow up to the number of systems.
                        chkTipo_Flusso(x);
                    }
                } 
                else
                {
                    // OK Non matcha questo tipo di flusso...prova con il prossimo
                    x++;
                    // The prefix did not match, so the next system is tried recursively.
                    chkTipo_Flusso(x); // RICORSIONE !
                }
        }
        catch( BadFileFormatException bffEx)
        { throw bffEx;}
        catch (Exception ex)
        { throw new BadFileFormatException ("[" + ex.getClass().getName() + "] - " + ex.getMessage()); }
    }

    /**
     * @DESCRIZIONE: Funzione di partenza della classe
     * @PARAMETERS : String sNomeFile - Il nome del file da analizzare
     */
    public InfoSistemiFile checkFileIn(String sNomeFile)
    {
        this.sNomeFile = sNomeFile;
        log.write("9999", "Checking filename [" + this.sNomeFile + "]");
        try
        {
            // The search always starts from the first system, so the first system in findAll()
            // order that matches wins.
            chkTipo_Flusso(0);
        } 
        catch (BadFileFormatException bffex)
        {
            log.write("9999", "filename [" + this.sNomeFile + "] FAIL [" + bffex.getClass().getName() + "] - " + bffex.getMessage());	          
        } 
        catch (Exception ex)
        {
            log.write("9999", "filename [" + this.sNomeFile + "] FAIL [" + ex.getClass().getName() + "] - " + ex.getMessage());
      System.out.println(classSig + "filename [" + this.sNomeFile + "] FAIL [" + ex.getClass().getName() + "] - " + ex.getMessage());
        }
        // This is null when no system matched or an error occurred. Failures are only logged,
        // never rethrown to the caller.
        return infoSis;
    }
}
