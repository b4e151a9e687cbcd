/*
 * Adds a file name, which starts null, to the inherited notification fields.
 */
package it.zentera.gnp.obj.jms;

public class FTPNotificationMessage extends NotificationMessage {

    private String sNomeFile;


    public void setNomeFile(String sNomeFile) {
        this.sNomeFile = sNomeFile;
    }

    public String getNomeFile() {
        return this.sNomeFile;
    }

}
