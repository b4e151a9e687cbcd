/*
 * Serializable pair of a CharacteristicSpecificationType and a String value;
 * CustomerOrderInputType keeps an array of them.
 */
package dbss_goa.wirelineportinordermgmtentities;

import java.io.Serializable;

public class CharacteristicValueType implements Serializable {

	/**
	 * Null when unset, and no getter checks for null, so a caller reading
	 * getCharacteristicSpecification().getName() must test for null first.
	 */
	private CharacteristicSpecificationType characteristicSpecification;
	private String value;

	public CharacteristicSpecificationType getCharacteristicSpecification() {
		return characteristicSpecification;
	}

	public void setCharacteristicSpecification(CharacteristicSpecificationType characteristicSpecification) {
		this.characteristicSpecification = characteristicSpecification;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
