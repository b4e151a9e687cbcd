package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class ProductBundle_GetAgreementListResponse implements Serializable {

	private ProductCharacteristicValue_GetAgreementListResponse[] productCharacteristicValue;

	public ProductCharacteristicValue_GetAgreementListResponse[] getProductCharacteristicValue() {
		return productCharacteristicValue;
	}

	public void setProductCharacteristicValue(ProductCharacteristicValue_GetAgreementListResponse[] productCharacteristicValue) {
		this.productCharacteristicValue = productCharacteristicValue;
	}

}
