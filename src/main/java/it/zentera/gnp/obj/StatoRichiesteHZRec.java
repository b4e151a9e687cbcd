/*
 * Maps the two HZ request state codes to their fixed text without any database lookup; the class
 * only exposes static members and cannot be instantiated.
 */
package it.zentera.gnp.obj;

public class StatoRichiesteHZRec {

  public static final int     ACQUISITA = 1;
  public static final int     ESPLETATA = 2;
  
  public static final int NO_STATE = -1;

  private StatoRichiesteHZRec() {
  }

  public static String ACQUISITA_DESC = "ACQUISITA";
  public static String ESPLETATA_DESC = "ESPLETATA";

  
  /**
   * Any code other than 1 or 2, including NO_STATE (-1), throws a plain Exception.
   */
  public static String getStateDescription(int state) throws Exception
	{
		String res ="";
		switch (state)
		{
			case  ACQUISITA: res = ACQUISITA_DESC;break;
			case  ESPLETATA: 	res = ESPLETATA_DESC;break;
			default: 
				{
					throw new Exception("Stato sconosciuto");
				}
		}
		return res;
	}
}
