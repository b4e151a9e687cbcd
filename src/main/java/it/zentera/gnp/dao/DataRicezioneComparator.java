/*
 * Orders request records by getDataRicezioneRichiesta, earliest first, returning 0 when the two
 * dates are equal; RichiestaRecipientLoader uses it to sort the requests it loads for sending to
 * OLO.
 */
package it.zentera.gnp.dao;

import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;

import java.util.Comparator;

class DataRicezioneComparator implements Comparator {
  
  public int compare(Object o1, Object o2){
	  GnpRichiesteRec richiesta1 = (GnpRichiesteRec)o1;
	  GnpRichiesteRec richiesta2 = (GnpRichiesteRec)o2;
	  if (richiesta1.getDataRicezioneRichiesta().after(richiesta2.getDataRicezioneRichiesta()))
		  return 1;
	  else if (richiesta1.getDataRicezioneRichiesta().before(richiesta2.getDataRicezioneRichiesta()))
		  return -1;
	  else
		  return 0;
  }
}
