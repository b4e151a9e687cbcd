/*
 * Serializable bean with only a String name, the spec side of a request product characteristic
 * value.
 */
package it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511;

import java.io.Serializable;

public class ProductSpecCharacteristicForVerifySecretCodeRequest implements Serializable {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
