package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

/**
 * GnpCrmbDonorIn entity: one row of GNP_CRMB_DONOR_IN.
 */
public class GnpCrmbDonorIn extends AbstractGnpCrmDonorIn implements Serializable {


}
