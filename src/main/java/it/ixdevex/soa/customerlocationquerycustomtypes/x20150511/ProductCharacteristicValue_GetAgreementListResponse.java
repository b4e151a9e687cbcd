/*
 * Serializable value plus product spec characteristic for agreement-list data. Both fields are
 * unvalidated references: getters return them unchanged and setters overwrite them, so if one
 * instance is shared by several parents, a change through one shows in all of them.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class ProductCharacteristicValue_GetAgreementListResponse  implements Serializable {
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}

	public ProductSpecCharacteristic_GetAgreementListResponse getProductSpecCharacteristic() {
		return productSpecCharacteristic;
	}
	
	public void setProductSpecCharacteristic(ProductSpecCharacteristic_GetAgreementListResponse productSpecCharacteristic) {
		this.productSpecCharacteristic = productSpecCharacteristic;
	}

	private String value;
	private ProductSpecCharacteristic_GetAgreementListResponse productSpecCharacteristic;
	
}
