/*
 * Command-line launcher that writes one request XML file per OLO code. The first two arguments are
 * parsed as file type and request type. The third names a single OLO, or "ALL" to load every
 * active one from SimDAO. The remaining arguments go to OLOGenerator. When the generator returns
 * null for an OLO, nothing is written and a message is printed.
 */
package it.zentera.gnpsim.client;

import it.zentera.gnpsim.base.SimGenerator;
import it.zentera.gnpsim.database.SimDAO;
import it.zentera.gnpsim.generator.olo.OLOGenerator;
import it.zentera.gnpsim.generator.olo.OLOGeneratorIF;
import it.zentera.gnpsim.utility.DateUtils;
import it.zentera.gnpsim.utility.IOUtility;
import it.zentera.gnpsim.utility.SimConfFile;

import java.util.Date;
import java.util.Properties;

public class ClientOloGenerator extends BaseClient
{
    private static final int NUM_MIN_PARAM = 3;
    private static final int IDX_TIPO_FILE = 0;
    private static final int IDX_TIPO_RICH = 1;
    private static final int IDX_COD_OLO = 2;
    private static OLOGeneratorIF generator;
    private static final String PATTERN_FILE_NAME_DATE = "yyyyMMdd";
    private static Properties propOlo = SimConfFile.getInstance().ReadSection("Olo");

    public static final void main(String[] args)
    {
        printInfo("ClientOloGenerator", args);
        
        if (args.length < NUM_MIN_PARAM) {
            throw new IllegalArgumentException("Numero di parametri insufficienti");
        }
        // These parses run before the try block, so a non-numeric file or request type ends main
        // with NumberFormatException.
        int tipoFile = Integer.parseInt(args[IDX_TIPO_FILE]);
        int tipoRichieste = Integer.parseInt(args[IDX_TIPO_RICH]);

        String[] argument = new String[args.length - 3];
        System.arraycopy(args, 3, argument, 0, args.length - 3);
        
        String generationPath = propOlo.getProperty("GEN_PATH");

        try {
            //colleziono i codici olo
            String[] oloAttivi = null;
            
            //per tutti
            if (args[IDX_COD_OLO].equals("ALL")) {
                // The comparison is case-sensitive: only the exact string ALL loads the list from
                // the database.
                oloAttivi = getOloAttivi();
            }
            //per l'olo richiesto
            else {
                oloAttivi = new String[1];
                oloAttivi[0] = args[IDX_COD_OLO];
            }
            
            for (int i = 0; i < oloAttivi.length; i++) {
                // A new generator is built for each OLO, always with the same request type and
                // argument array.
                generator = new OLOGenerator(tipoRichieste);
                //recupero l'xml con le richieste (se ci sono)
                String xml = generator.generate(argument, oloAttivi[i], tipoFile);
                //se ho l'xml
                if (xml != null) {
                    String[] content = { xml };
                    String data = DateUtils.toString(new Date(), PATTERN_FILE_NAME_DATE);
                    // Names follow R_<olo>_TLC_<yyyyMMdd>_<id>.xml, with the id taken from a new
                    // SimGenerator per file, and are appended directly to GEN_PATH.
                    String nomeFile = "R_" + oloAttivi[i] + "_TLC_" + data + "_" + new SimGenerator().getIdFileOLO() + ".xml";
                    IOUtility.writeFile(generationPath + nomeFile, content);
                } else {
                    //altrimenti non faccio nulla
                    System.out.println("Nessuna richiesta per l'OLO : " + oloAttivi[i]);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * recupero dal db tutti gli OLO attivi
     */
    private static String [] getOloAttivi() throws Exception{
        SimDAO dao = new SimDAO();
        return dao.getAllOlo();
    }

}
