/*
 * Concrete type that adds only a public no-arg constructor to AbstractGnpCrmScartiDonorIn.
 */
package it.zentera.gnp.dao.db.hb.crm;

public class GnpCrmbScartiDonorIn extends AbstractGnpCrmScartiDonorIn {
    public GnpCrmbScartiDonorIn() {
    }
}
