/*
 * Mutable holder of per-system file settings: names, a path, a system id, a notification type and
 * a gestione value. Each is reached by its own getter and setter, with no checks or side effects.
 * Nothing is computed from other fields, so callers must fill in every field they later read.
 */
package it.zentera.gnp.obj.ftp;

/*
 * it/zentera/gnp/obj/ftp/InfoSistemiFile.java
*/

public class InfoSistemiFile {

    private String sistema;
    private String nome_file;
	/**
	 * Independent of nome_file_sync; setting either leaves the other unchanged.
	 */
	private String syncFile;
	/**
	 * The int fields start at 0 and the string fields at null until a setter runs.
	 */
	private int id_sistema;
	private int notification_type;
	private String nome_file_sync;
	private String path_file_in;	
	private int gestione;
	
    public String getSistema() {
        return this.sistema;
    }

    public void setSistema(String sistema) {
        this.sistema = sistema;
    }

    public void setNome_file(String nome_file) {
        this.nome_file = nome_file;
    }

    public String getNome_file() {
        return this.nome_file;
    }

	public void setId_sistema(int id_sistema) {
		this.id_sistema = id_sistema;
	}

	public int getId_sistema() {
		return this.id_sistema;
	}

	public void setNotification_type(int notification_type) {
		this.notification_type = notification_type;
	}

	public int getNotification_type() {
		return this.notification_type;
	}

	public void setNome_file_sync(String nome_file_sync) {
		this.nome_file_sync = nome_file_sync;
	}

	public String getNome_file_sync() {
		return this.nome_file_sync;
	}

	public void setSyncFile(String syncFile) {
		this.syncFile = syncFile;
	}

	public String getSyncFile() {
		return this.syncFile;
	}

	public void setPath_file_in(String path_file_in) {
		this.path_file_in = path_file_in;
	}

	public String getPath_file_in() {
		return this.path_file_in;
	}

	public void setGestione(int gestione) {
		this.gestione = gestione;
	}

	public int getGestione() {
		return this.gestione;
	}
}
