/*
 * Adds nothing to AbstractGnpCrmDonorOut; all state and behaviour are inherited.
 */
package it.zentera.gnp.dao.db.hb.crm;

public class GnpCrmrDonorOut extends AbstractGnpCrmDonorOut {

}
