/*
 * Serializable input bean combining an array of CharacteristicValueType name/value entries with a
 * Calendar interaction date.
 */
package dbss_goa.wirelineportinordermgmtentities;

import java.io.Serializable;
import java.util.Calendar;

public class CustomerOrderInputType implements Serializable {

	private CharacteristicValueType[] characteristicValue;
	/**
	 * Calendar is mutable and is stored by reference, so changing the passed instance afterwards
	 * also changes this field.
	 */
	private Calendar interactionDate;

	public CharacteristicValueType[] getCharacteristicValue() {
		return characteristicValue;
	}

	public void setCharacteristicValue(CharacteristicValueType[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

	public Calendar getInteractionDate() {
		return interactionDate;
	}

	public void setInteractionDate(Calendar interactionDate) {
		this.interactionDate = interactionDate;
	}

}
