/*
 * Command-line launcher that writes SOAP message files for one of two web-service types. The first
 * argument picks the type (1 Pitagora, 2 CRMA) and the second is a count; the rest go to the
 * generator's constructor. For Pitagora the count is passed to the database query for pending
 * requests, and one file is written per returned record. For CRMA it is the exact number of files,
 * each generated without a record. Any failure, including an unknown type, is caught and printed.
 */
package it.zentera.gnpsim.client;

import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnpsim.database.SimDAO;
import it.zentera.gnpsim.generator.ws.WSCRMAGenerator;
import it.zentera.gnpsim.generator.ws.WSGeneratorIF;
import it.zentera.gnpsim.generator.ws.WSPitagoraEsitoGenerator;
import it.zentera.gnpsim.utility.IOUtility;
import it.zentera.gnpsim.utility.SimConfFile;

import java.util.Properties;

public class ClientWSGenerator extends BaseClient
{
    private static final int MIN_PARAM_NUM = 2;
    private static final int IDX_PARAM_TIPO_WS = 0;
    private static final int IDX_PARAM_MAX_NUM_RICH = 1;
    private static final int WSTYPE_PITAGORA = 1;
    private static final int WSTYPE_CRMA = 2;

    public static void main(String[] args)
    {
        try {

            printInfo("ClientWSGenerator", args);
            // CHECK PARAMETRI
            if (args.length < MIN_PARAM_NUM) {
                throw new IllegalArgumentException("Numero di parametri insufficienti");
            }
            int WSType = Integer.parseInt(args[IDX_PARAM_TIPO_WS]);
            
            // tolgo i primi due parametri (tipologia di ws e numero richieste)
            String[] argument = new String[args.length - 2];
            // Indices 0 and 1 are both dropped, so the count reaches the execute methods only
            // through the full args array.
            System.arraycopy(args, 2, argument, 0, args.length - 2);

            WSGeneratorIF generator;
            switch (WSType) {
            case WSTYPE_PITAGORA:
                generator = new WSPitagoraEsitoGenerator (argument);
                executeWSPITAGORA(generator, args);
                break;
            case WSTYPE_CRMA:
                generator = new WSCRMAGenerator(argument);
                executeWSCRMA(generator, args);
                break;
            default:
                throw new Exception("Tipo WS non riconosciuto");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Method executeWSPITAGORA.
     * 
     * @param generator
     *            WSGeneratorIF
     * @param args
     *            String[]
     * @throws Exception
     */
    private static void executeWSPITAGORA(WSGeneratorIF generator, String[] args)
        throws Exception {
        // The section is read on each call, and its GEN_PATH value is concatenated directly with
        // each file name.
        Properties propWS = SimConfFile.getInstance().ReadSection("WS_Pitagora");

        String generationPath = propWS.getProperty("GEN_PATH");

        //RECUPERO LE RICHIESTE DAL DB
        int numMax = Integer.parseInt(args[IDX_PARAM_MAX_NUM_RICH]);
        // The loop writes one file per returned record, whatever their number; an empty array
        // writes nothing.
        GnpRichiesteRec[] richieste = getAllRequest(numMax);

        for (int i = 0; i < richieste.length; i++) {
            
            String content = generator.generateSOAPMessage(richieste[i]);
            // The message body and the file name are both derived from the same record by the
            // generator.
            String nomeFile = generator.getFileName(richieste[i]);

            IOUtility.writeFile(generationPath + nomeFile, new String[] { content });
        }

    }

    /**
     * Method getAllRequest.
     * 
     * @param maxNum
     *            int
     * @return GnpRichiesteRec[]
     * @throws Exception
     */
    private static GnpRichiesteRec[] getAllRequest(int maxNum)
        throws Exception {
        SimDAO dao = new SimDAO();
        return dao.getAll_ATTESA_ESITO_A375(maxNum);
    }

    /**
     * Method executeWSCRMA.
     * 
     * @param generator
     *            WSGeneratorIF
     * @param args
     *            String[]
     * @throws Exception
     */
    private static void executeWSCRMA(WSGeneratorIF generator, String[] args)
        throws Exception {
        Properties propWS = SimConfFile.getInstance().ReadSection("WS_CRMA");

        String generationPath = propWS.getProperty("GEN_PATH");

        // A count of zero or less writes no files.
        int num = Integer.parseInt(args[IDX_PARAM_MAX_NUM_RICH]);
        
        for (int i = 0; i < num; i++) {
            // No record is passed here, so each message and file name comes from the generator and
            // its constructor arguments alone.
            String content = generator.generateSOAPMessage(null);
            String nomeFile = generator.getFileName(null);

            IOUtility.writeFile(generationPath + nomeFile, new String[] { content });
        }
    }




}
