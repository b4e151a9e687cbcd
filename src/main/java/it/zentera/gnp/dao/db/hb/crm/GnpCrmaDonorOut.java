/*
 * Declares no members of its own; all state and behaviour come from AbstractGnpCrmDonorOut.
 */
package it.zentera.gnp.dao.db.hb.crm;

 public class GnpCrmaDonorOut extends AbstractGnpCrmDonorOut {
}
