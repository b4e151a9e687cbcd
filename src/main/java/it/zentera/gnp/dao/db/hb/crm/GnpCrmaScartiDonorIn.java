package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

/**
 * GnpCrmaScartiDonorIn entity: one row of GNP_CRMA_SCARTI_DONOR_IN.
 */
public class GnpCrmaScartiDonorIn extends AbstractGnpCrmScartiDonorIn implements Serializable {


}
