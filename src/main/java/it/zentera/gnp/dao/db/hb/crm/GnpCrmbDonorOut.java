package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

/**
 * GnpCrmbDonorOut entity: one row of GNP_CRMB_DONOR_OUT.
 */
public class GnpCrmbDonorOut extends AbstractGnpCrmDonorOut implements Serializable {


}
