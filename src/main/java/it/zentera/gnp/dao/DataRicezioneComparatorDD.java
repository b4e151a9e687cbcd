/*
 * Orders GnpDoppioDonatingOloBridge records by getDataCreazione, earliest first, returning 0 when
 * the two dates are equal; RichiestaRecipientLoader sorts the records returned by
 * getRichiesteDoppioDonatingToSendOLO with it.
 */
package it.zentera.gnp.dao;

import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridge;

import java.util.Comparator;

class DataRicezioneComparatorDD implements Comparator {
  
  public int compare(Object o1, Object o2){
	  GnpDoppioDonatingOloBridge richiesta1 = (GnpDoppioDonatingOloBridge)o1;
	  GnpDoppioDonatingOloBridge richiesta2 = (GnpDoppioDonatingOloBridge)o2;
	  if (richiesta1.getDataCreazione().after(richiesta2.getDataCreazione()))
		  return 1;
	  else if (richiesta1.getDataCreazione().before(richiesta2.getDataCreazione()))
		  return -1;
	  else
		  return 0;
  }
}
