/*
 * Serializable bean pairing a CharacteristicSpecification, which carries the name, with a String
 * value; CustomerOrderType and CustomerOrderItem_Element2 both hold arrays of it.
 */
package it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511;

import java.io.Serializable;

public class CharacteristicValue_Type implements Serializable {

	/**
	 * May stay null, and nothing ties the value to a name.
	 */
	private CharacteristicSpecification characteristicSpecification;
	private String value;

	public CharacteristicSpecification getCharacteristicSpecification() {
		return characteristicSpecification;
	}

	public void setCharacteristicSpecification(CharacteristicSpecification characteristicSpecification) {
		this.characteristicSpecification = characteristicSpecification;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
