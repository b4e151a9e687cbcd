/*
 * Command-line launcher that builds XML notifications for CRM-type systems and either sends them
 * through IBSender or writes each one to its own file. The arguments are read in this order: mode
 * (1 sends, anything else writes), system via getTipoSistema, number of messages, then a service
 * name that is only printed. The same trailing argument array goes to the generator on every
 * iteration.
 */
package it.zentera.gnpsim.client;

import it.zentera.gnpsim.generator.ib.XMLCrmGenerator;
import it.zentera.gnpsim.generator.ib.XMLGeneratorIF;
import it.zentera.gnpsim.generator.ib.XMLHZCrmrGenerator;
import it.zentera.gnpsim.sender.IBSender;
import it.zentera.gnpsim.utility.IOUtility;
import it.zentera.gnpsim.utility.SimConfFile;

import java.util.Properties;

public class ClientIBGenerator extends BaseClient
{
    private static XMLGeneratorIF generator;
    /**
     * Loaded once when the class initializes; it supplies the output directories used in file
     * mode.
     */
    private static Properties propIB = SimConfFile.getInstance().ReadSection("InfobusIN");
    private static int MIN_PARAM_NUMBER = 3;
    private static int IDX_INVIO_AUTOMATICO = 0;
    private static int IDX_TIPO_SISTEMA = 1;
    private static int IDX_NUMERO_RICHIESTE =  2;
    private static int IDX_IB_SERVICE_NAME =  3;
      
        
    public static final void main(String[] args)
    {
        printInfo("ClientIBGenerator", args);
        if( args.length < MIN_PARAM_NUMBER) {
            throw new IllegalArgumentException("Numero parametri insufficienti!");
        }
        
        try {
            // Only 1 enables sending; any other number takes the file branch, and a non-numeric
            // value throws NumberFormatException, which the catch below prints.
            int invioAutomatico = Integer.parseInt(args[IDX_INVIO_AUTOMATICO]);
            int tipoSistema = getTipoSistema(args[IDX_TIPO_SISTEMA]);
                        
            // The copy starts at index 3, so its first element is the same value read as the
            // service name below.
            String[] argument = new String[args.length - MIN_PARAM_NUMBER];
            System.arraycopy(args, MIN_PARAM_NUMBER, argument, 0, args.length - MIN_PARAM_NUMBER);
            int numeroRichieste = Integer.parseInt(args[IDX_NUMERO_RICHIESTE]);
            IBSender ibSender = new IBSender();
            String ibServiceName = args[IDX_IB_SERVICE_NAME];
            
            System.out.println("Invio Automatico = " +invioAutomatico);
            System.out.println("Tipo Sistema = " +tipoSistema);
            System.out.println("Numero Richieste = " +numeroRichieste);
            System.out.println("Infobus Service Name = " +ibServiceName);
            
            String xml = null;
            switch (tipoSistema) {
            // sistema receipt
            case 1:
                // Codes 1 and 2 build a fresh XMLCrmGenerator on each iteration and pass their
                // code to both generateXml and sendRequest; for example, three requests in file
                // mode give NOTIFICA_CRMR_0.xml to NOTIFICA_CRMR_2.xml.
                for (int i = 0; i < numeroRichieste; i++) {
                    generator = new XMLCrmGenerator();
                    xml = generator.generateXml(argument, 1);
                    if (invioAutomatico == 1) {
                        System.out.println(xml);
                        ibSender.sendRequest(xml, 1);
                    }
                    else {
                        String[] content = { xml };
                        // The property is concatenated directly, so the configured path needs its
                        // own trailing separator; a missing property yields the prefix "null".
                        String file = propIB.getProperty("GEN_PATH_CRMR") + "NOTIFICA_CRMR_" + i + ".xml";
                        IOUtility.writeFile(file, content);
                    }
                }
                break;
            // sistema back
            case 2:
                for (int i = 0; i < numeroRichieste; i++) {
                    generator = new XMLCrmGenerator();
                    xml = generator.generateXml(argument, 2);
                    if (invioAutomatico == 1) {
                        System.out.println(xml);
                        ibSender.sendRequest(xml, 2);
                    }
                    else {
                        String[] content = { xml };
                        String file = propIB.getProperty("GEN_PATH_CRMB") + "NOTIFICA_CRMB_" + i + ".xml";
                        IOUtility.writeFile(file, content);
                    }
                }
                break;
            // sistema receipt HZ
            case 5:
                // Unlike codes 1 and 2, the HZ generator is created once and reused for every
                // request, and sending goes through sendHZRequest.
                generator = new XMLHZCrmrGenerator();
                for (int i = 0; i < numeroRichieste; i++) {
                    xml = generator.generateXml(argument, 5);
                    if (invioAutomatico == 1) {
                        System.out.println(xml);
                        ibSender.sendHZRequest(xml, 5);
                    }
                    else {
                        String[] content = { xml };
                        String file = propIB.getProperty("GEN_PATH_CRMB_HZ") + "NOTIFICA_CRMR_HZ_" + i + ".xml";
                        IOUtility.writeFile(file, content);
                    }
                }
                break;
            default:
                throw new IllegalArgumentException("sistema sconociuto!\n Sistema inserito : " +
                    args[IDX_TIPO_SISTEMA]);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }        
    }
        

    
}
