/*
 * Serializable bean for an agreement: an ID string plus arrays of characteristic values and
 * agreement items, each AgreementItem_Type in turn carrying an offering and its bundles.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class Agreement_Type implements Serializable {
	
	public String getID() {
		return iD;
	}
	
	public void setID(String iD) {
		this.iD = iD;
	}

	public CharacteristicValue_Type[] getCharacteristicValue() {
		return characteristicValue;
	}
	
	public void setCharacteristicValue(CharacteristicValue_Type[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

	/**
	 * The array is stored and returned as the same reference, so a caller changing its elements
	 * changes this agreement too.
	 */
	public AgreementItem_Type[] getAgreementItem() {
		return agreementItem;
	}
	
	public void setAgreementItem(AgreementItem_Type[] agreementItem) {
		this.agreementItem = agreementItem;
	}

	private String iD;
	private CharacteristicValue_Type[] characteristicValue;
	private AgreementItem_Type[] agreementItem;
		
}
