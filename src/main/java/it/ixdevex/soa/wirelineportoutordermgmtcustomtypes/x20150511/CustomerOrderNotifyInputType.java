/*
 * Input of a cease notification: an array of characteristic values plus the date of the
 * interaction. CeaseWirelineNotifyRequest and CeaseWirelineNotifyNPRequest both wrap it.
 */
package it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511;

import java.io.Serializable;
import java.util.Calendar;

public class CustomerOrderNotifyInputType implements Serializable {

	private CharacteristicValueType[] characteristicValue;
	/**
	 * Calendar is mutable and the setter keeps the given object, so later changes the caller makes
	 * to it also change this field.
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
