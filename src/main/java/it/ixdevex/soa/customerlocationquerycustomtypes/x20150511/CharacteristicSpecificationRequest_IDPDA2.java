package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class CharacteristicSpecificationRequest_IDPDA2 implements Serializable {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
