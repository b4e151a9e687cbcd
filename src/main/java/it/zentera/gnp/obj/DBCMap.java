/*
 * Holds two int constants; the private constructor prevents instantiation.
 */
package it.zentera.gnp.obj;

public  class DBCMap  
{
	public static final int NOTIFICA_ESPLETAMENTO_HZ_NIP 			= 1;
	public static final int CESSAZIONE_HZ_RIENTRO_TIW 			= 6;
	
	private DBCMap() 	{ super(); }
	
}
