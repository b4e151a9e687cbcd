package it.zentera.gnp.internalflow.out;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * Métodi utili nella gestione dei file di uscita.
 */
public abstract class InternalSenderProcess {

    private PrintWriter pw;
    private String path;
    private String nomeFileDaInviare;

    /**
     * Apre lo stream verso il file
     *
     @param nomeFileDaInviare
     @param path
     *
     @throws java.lang.Exception
     */
    public void openFile(String nomeFileDaInviare, String path) throws Exception {
        // The path is concatenated to the name without a separator, so it must already end with
        // one.
        this.path = path;
        this.nomeFileDaInviare = nomeFileDaInviare;
        File fileDaInviare = new File(path + nomeFileDaInviare);
        // FileOutputStream truncates an existing file with the same name. A writer left open by an
        // earlier openFile is replaced without being closed.
        pw = new PrintWriter(new FileOutputStream(fileDaInviare));
    }

    /**
     * Scrive record sul file
     *
     @param record
     *
     @exception java.lang.Exception
     */
    public void writeRecord(String record) throws Exception {
        // The writer exists only after openFile has been called.
        if (pw == null) {
            throw new Exception("File non inizializzato");
        }
        // println ends each record with the platform line separator, including the last one.
        pw.println(record);
    }

    /**
     * Chiude lo stream verso il file
     *
     @throws java.lang.Exception
     */
    public void closeFile(boolean CTR) throws Exception {
        // The data file is closed before the check below, so its content is flushed even when the
        // method then throws.
        if (pw != null) {
            pw.close();
        }
        // If openFile was never called, no sync file can be named, so this fails.
        if (nomeFileDaInviare == null || path == null) {
            throw new Exception("File non inizializzato");
        }

        // The .ctr is created only after the data file is closed, so a file with a .ctr beside it
        // is complete.
        if (CTR) {
            if (pw != null && pw.checkError()) {
                throw new Exception("Errore nella scrittura del file " + nomeFileDaInviare);
            }
            //Creazione file di sincro
            String nomeFileDiSincro = getFileNameSincro(nomeFileDaInviare);
            File fileDiSincro = new File(path + nomeFileDiSincro);
            PrintWriter pwSincro = new PrintWriter(new FileOutputStream(fileDiSincro));
            pwSincro.write("");
            pwSincro.close();
        }
    }

    /**
     * Chiude lo stream verso il file e creo un file vuoto con suffisso _f.xml, utilizzato come file
     * plug
     *
     @throws java.lang.Exception
     */
    public void createFilePlug() throws Exception {
        // Same close-then-check order as closeFile.
        if (pw != null) {
            pw.close();
        }
        if (nomeFileDaInviare == null || path == null) {
            throw new Exception("File non inizializzato");
        }

        //Creazione file di sincro
        String nomeFileDiSincro = nomeFileDaInviare.substring(0, nomeFileDaInviare.lastIndexOf(".")) + "_f.xml";
        File fileDiSincro = new File(path + nomeFileDiSincro);
        PrintWriter pwSincro = new PrintWriter(new FileOutputStream(fileDiSincro));
        pwSincro.write("");
        pwSincro.close();
    }

    /**
     * Memorizza stream in un file
     *
     @param nomeFileDaInviare
     @param path
     @param righeFile
     @param CTR boolean per gestione file .ctr
     */
    public boolean send(String nomeFileDaInviare, String path, String[] righeFile, boolean CTR) throws Exception {

        try {
            if (!CTR) {
                File fileDaInviare = new File(path + nomeFileDaInviare);
                PrintWriter pw = new PrintWriter(new FileOutputStream(fileDaInviare));
                // Every line except the last ends with a line separator, and null entries are
                // skipped. An empty array makes righeFile.length - 1 equal -1, and the index on
                // the last element then throws.
                for (int i = 0; i < righeFile.length - 1; i++) {
                    if (righeFile[i] != null) {
                        pw.println(righeFile[i]);
                    }
                }
                // The last line is written without a trailing line separator.
                if (righeFile[righeFile.length - 1] != null) {
                    pw.write(righeFile[righeFile.length - 1]);
                }
                pw.close();
            } else {
                //scrivo il flusso sul file senza andare a capo alla fine
                File fileDaInviare = new File(path + nomeFileDaInviare);
                PrintWriter pw = new PrintWriter(new FileOutputStream(fileDaInviare));
                for (int i = 0; i < righeFile.length - 1; i++) {
                    if (righeFile[i] != null) {
                        pw.println(righeFile[i]);
                    }
                }
                if (righeFile[righeFile.length - 1] != null) {
                    pw.write(righeFile[righeFile.length - 1]);
                }
                pw.close();
                if (pw.checkError()) {
                    throw new Exception("Errore nella scrittura del file " + nomeFileDaInviare);
                }

                //creazione file .ctr
                String nomeFileDiSincro = getFileNameSincro(nomeFileDaInviare);
                // The .ctr is written only after the data file is closed, so the receiver never
                // sees a .ctr next to a partial file.
                File fileDiSincro = new File(path + nomeFileDiSincro);
                PrintWriter pwSincro = new PrintWriter(new FileOutputStream(fileDiSincro));
                pwSincro.write("");
                pwSincro.close();
            }

            return true;
        } catch (Exception e) {
            // The exception is logged and rethrown, so the caller still sees the failure. Files
            // already created are not removed here.
            e.printStackTrace();
            System.out.println("ATTENZIONE!!Problemi nella creazione del file di uscita " + nomeFileDaInviare + " - " + e.toString());
            throw e;
        }
    }

    /**
     * Cancella il file di uscita e, se richiesto, il relativo file .ctr
     *
     @param nomeFileDaInviare
     @param path
     @param CTR presenza della gestione dei file .ctr
     *
     @throws Exception
     */
    public void compensaCreazioneFile(String nomeFileDaInviare, String path, boolean CTR) throws Exception {
        // Removes what send or sendXml created, using the same path + name rule.
        try {
            File fileDaInviare = new File(path + nomeFileDaInviare);
            // The result of delete is ignored, so a file that does not exist causes no error.
            fileDaInviare.delete();
            if (CTR) {
                //cancellazione file .ctr
                String nomeFileDiSincro = getFileNameSincro(nomeFileDaInviare);
                File fileDiSincro = new File(path + nomeFileDiSincro);
                fileDiSincro.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("ATTENZIONE!!Problemi nella cancellazione del file di uscita " + nomeFileDaInviare + " - " + e.toString());
            throw e;
        }
    }

    /**
     * Elimina file dal File System @param fileDaEliminare
     *
     @return boolean
     */
    public boolean deleteFile(String fileDaEliminare, boolean delCTR) {
        boolean ritorno = false;
        boolean ritornoSincro = false;

        // Here the argument is a full path, and the sync name keeps its directory. For example,
        // "/out/x.csv" gives "/out/x.ctr".
        String nomeFileSincro = getFileNameSincro(fileDaEliminare);
        try {

            File fileDaEl = new File(fileDaEliminare);
            // delete returns false when the file does not exist, so the method then returns false.
            ritorno = fileDaEl.delete();

            if (delCTR) {
                //elimino file di sincro
                File fileSincro = new File(nomeFileSincro);
                System.out.println("Elimino file " + fileSincro.getAbsolutePath());
                ritornoSincro = fileSincro.delete();
            } else {
                // When no .ctr is handled, only the data file decides the result.
                ritornoSincro = true;
            }
        } catch (Exception e) {
             System.out.println("ATTENZIONE!!Problemi nell'eliminazione del file");

            ritorno = false;
        }
        // Returns true only if every requested deletion succeeded.
        if (ritorno && ritornoSincro) {
            ritorno = true;
        } else {
            ritorno = false;
        }

        return ritorno;
    }

    /**
     * Ritorna nome del file di sincronizzazione a partire dal file da inviare
     *
     @param nomeFileDaInviare
     *
     @return
     */
    protected String getFileNameSincro(String nomeFileDaInviare) {
        // A null name gives an empty string.
        String nomeFileDiSincro = "";
        if (nomeFileDaInviare != null) {
            if (nomeFileDaInviare.lastIndexOf(".") != -1) {
                // Only the part after the last dot is replaced. For example, "a.b.csv" gives
                // "a.b.ctr", and "data" with no dot gives "data.ctr".
                nomeFileDiSincro = nomeFileDaInviare.substring(0, nomeFileDaInviare.lastIndexOf(".")) + ".ctr";
            } else {
                nomeFileDiSincro = nomeFileDaInviare + ".ctr";
            }
        }
        return nomeFileDiSincro;
    }

    /**
     * Crea un file da un XML in stringa
     *
     @param nomeFileDaInviare
     @param path
     @param xml
     @param CTR
     *
     @return
     *
     @throws Exception
     */
    public boolean sendXml(String nomeFileDaInviare, String path, String xml, boolean CTR)
            throws Exception {
        try {

            if (!CTR) {
                File fileDaInviare = new File(path + nomeFileDaInviare);
                BufferedWriter writer = new BufferedWriter(new PrintWriter(new FileOutputStream(fileDaInviare)));
                // The XML string is written as is, with no line separator added.
                writer.write(xml);
                writer.close();

            } else {
                File fileDaInviare = new File(path + nomeFileDaInviare);
                PrintWriter writer = new PrintWriter(new FileOutputStream(fileDaInviare));
                writer.write(xml);
                writer.close();
                if (writer.checkError()) {
                    throw new Exception("Errore nella scrittura del file " + nomeFileDaInviare);
                }

                //creazione file .ctr
                String nomeFileDiSincro = getFileNameSincro(nomeFileDaInviare);
                File fileDiSincro = new File(path + nomeFileDiSincro);
                PrintWriter pwSincro = new PrintWriter(new FileOutputStream(fileDiSincro));
                pwSincro.write("");
                pwSincro.close();
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("ATTENZIONE!!Problemi nella creazione del file di uscita " + nomeFileDaInviare + " - " + e.toString());
            throw e;
        }

    }

}
