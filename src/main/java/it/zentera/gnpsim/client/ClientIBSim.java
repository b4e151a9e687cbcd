/*
 * Parses its first argument as an operation code and, for code 1, requires exactly three
 * arguments; it does nothing else, and every failure, including a missing or non-numeric first
 * argument, is caught and printed.
 */
package it.zentera.gnpsim.client;

public class ClientIBSim extends BaseClient
{

    private static int INTEGRAZIONE = 1;
    private static int ATTIVAZIONE = 1;

    public static void main(String[] args)
    {
        try {
            printInfo("ClientIBSim", args);
            // CHECK PARAMETRI
            int tipoOperazione = Integer.parseInt(args[0]);

            if (tipoOperazione == INTEGRAZIONE) {
                if (args.length != 3) {
                    throw new IllegalArgumentException("Numero parametri errati!");
                }
            }

        }
        catch (Exception ex) {
            System.out.println("Problem: " + ex);
            ex.printStackTrace();
        }

    }

}
