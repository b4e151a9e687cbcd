package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

/**
 * GnpCrmaOutRec entity: one row of GNP_CRMA_OUT_REC.
 */
public class GnpCrmaOutRec extends AbstractGnpCrmOutRec implements Serializable {


}
