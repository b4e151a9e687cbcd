/*
 * Translates an event type id into a new OLOMapInfo that carries its communication type, and into
 * a fixed description string. Both lookups accept only ids 1 and 2 and throw
 * UnsupportedOperationException for any other value.
 */
package it.zentera.gnp.obj.olo;

/**
 * Classe Utility che inizializza il container OLOMapInfo con i tipi di comunicazioni associati
 * all'id del tipo di evento.
 */
public class OLOMap {

    public static final int TIPO_EVENTO_RICHIESTA_MIGRAZIONE=1;
    public static final int TIPO_EVENTO_INTERRUZIONE_MIGRAZIONE=2;

    public static final String DESC_TIPO_EVENTO_RICHIESTA_MIGRAZIONE = "RICHIESTA_MIGRAZIONE";
    public static final String DESC_TIPO_EVENTO_INTERRUZIONE_MIGRAZIONE = "INTERRUZIONE_MIGRAZIONE";

  /**
   * The constructor is private, so the class is used only through its static lookups.
   */
  private OLOMap() {
  }


  /**
   * Returns a fresh OLOMapInfo on each call, so a caller that changes it through the setter does
   * not affect later lookups; for example, id 2 gives a communication type of 4.
   */
  public static OLOMapInfo getOloInfo(int tipoevento) throws UnsupportedOperationException {

      switch (tipoevento) {
          case TIPO_EVENTO_RICHIESTA_MIGRAZIONE:
            return new OLOMapInfo(1);
      case TIPO_EVENTO_INTERRUZIONE_MIGRAZIONE :
            return new OLOMapInfo(4);
          default:
            throw new UnsupportedOperationException("tipoEvento univoco sconosciuto!");
      }
  }


  public static String getDescTipoEvento(int tipoEvento){
    switch(tipoEvento){
      case TIPO_EVENTO_RICHIESTA_MIGRAZIONE:
        return DESC_TIPO_EVENTO_RICHIESTA_MIGRAZIONE;
      case TIPO_EVENTO_INTERRUZIONE_MIGRAZIONE:
        return DESC_TIPO_EVENTO_INTERRUZIONE_MIGRAZIONE;
      default:
        throw new UnsupportedOperationException("tipoEvento univoco sconosciuto per il reperimento della descrizione!");
    }
  }


}
