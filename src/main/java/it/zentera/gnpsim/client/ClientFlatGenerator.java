/*
 * Command-line launcher for flat-file generation: it maps the first argument to a system code
 * through getTipoSistema and passes every remaining argument to the flat generator for that code.
 * Only codes 3 and 4, given by name or number, select a generator. Any other value throws inside
 * the try block, so it is printed as a stack trace instead of ending main.
 */
package it.zentera.gnpsim.client;

import it.zentera.gnpsim.generator.flat.FlatGeneratorIF;
import it.zentera.gnpsim.generator.flat.FlatPitagoraRegolatorioGenerator;
import it.zentera.gnpsim.generator.flat.FlatPitagoraXdslGenerator;

/**
 * client che genera i flat
 */
public class ClientFlatGenerator extends BaseClient
{
    private static FlatGeneratorIF generator;

    public static final void main(String[] args)
    {
        printInfo("ClientFlatGenerator", args);
        
        // This check sits outside the try block, so a call with no arguments ends main with the
        // exception itself.
        if (args.length < 1) {
            throw new IllegalArgumentException("Numero parametri insufficienti!");
        }

        try {
            int tipoSistema = getTipoSistema(args[0]);
            String[] argument = new String[args.length - 1];
            System.arraycopy(args, 1, argument, 0, args.length - 1);

            switch (tipoSistema) {
            // sistema pitagora XDSL
            case 3:
                generator = new FlatPitagoraXdslGenerator();
                generator.generateFlat(argument);
                break;
            // sistema regolatorio
            case 4:
                generator = new FlatPitagoraRegolatorioGenerator();
                generator.generateFlat(argument);
                break;
            default:
                throw new IllegalArgumentException("sistema sconociuto!\n Sistema inserito : " + args[0]);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
