package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

/**
 * No caller reads or writes any member of this type; it stays an empty bean.
 */
public class CharacteristicSpecificationResponse_LineNumber implements Serializable {
}
