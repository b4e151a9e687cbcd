/*
 * Adds nothing to AbstractGnpCrmScartiDonorIn; all state and behaviour are inherited.
 */
package it.zentera.gnp.dao.db.hb.crm;

public class GnpCrmrScartiDonorIn extends AbstractGnpCrmScartiDonorIn {

}
