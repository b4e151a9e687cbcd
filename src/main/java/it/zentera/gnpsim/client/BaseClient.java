package it.zentera.gnpsim.client;

import java.util.Date;

public abstract class BaseClient
{

  
    /**
     * Metodo che determina il valore della costante corrispondente al parametro
     * sistema inserito da riga di comando
     * 
     * @param sis
     *                String rappresentante il tipo di sistema da simulare
     * @return il valore della costante corrispondente al parametro sistema
     *         inserito
     */
    protected static int getTipoSistema(String sis) {
        // Unknown names and codes leave -1, which every client's switch sends to its default
        // branch. Each system is matched either by name or by its numeric code, so "CRMR" and "1"
        // both give 1.
        int sistema = -1;
        // sistema CRM RECEIPT
        if (sis.equals("CRMR")
                || isCodice(sis, 1)) {
            sistema = 1;
        }
        // sistema CRM BACK
        else if (sis.equals("CRMB")
                || isCodice(sis, 2)) {
            sistema = 2;
        }
        // sistema PITAGORA XDSL
        else if (sis.equals("PITAG_XDSL")
                || isCodice(sis, 3)) {
            sistema = 3;
        }
        // sistema PITAGORA REGOLATORIO
        else if (sis.equals("PITAG_REG")
                || isCodice(sis, 4)) {
            sistema = 4;
        }
        // sistema CRM RECEIPT HZ
        else if (sis.equals("CRMR_HZ")
                || isCodice(sis, 5)) {
            sistema = 5;
        }
        // sistema DBC
        else if (sis.equals("DBC")
                || isCodice(sis, 6)) {
            sistema = 6;
        }
        return sistema;
    }

    /**
     * Verifica se il parametro e' il codice numerico indicato; un valore non
     * numerico non corrisponde a nessun codice
     */
    private static boolean isCodice(String sis, int codice) {
        try {
            // A null string also throws NumberFormatException here, so it matches no code as well.
            return Integer.valueOf(sis).intValue() == codice;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /**
     * Prints a separator, the current date and the program name followed by every argument, so
     * each run is easy to tell apart in the log.
     */
    protected static void printInfo(String name, String[] args) {
        System.out.println("-------------------------------------------------------------------------");
        System.out.println(new Date());        
        System.out.print(name + ": ");
        for (int i = 0; i < args.length; i++) {
            System.out.print(args[i] + " ");
        }
        System.out.println("");
        System.out.println("-------------------------------------------------------------------------");
    }
}
