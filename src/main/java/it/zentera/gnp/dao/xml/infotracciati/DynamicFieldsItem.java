/*
 * Serializable holder for one InfoFields, null until setInfoFields is called; instances are the
 * elements of DynamicFields.
 */
package it.zentera.gnp.dao.xml.infotracciati;

import java.io.Serializable;

public class DynamicFieldsItem implements Serializable {
	private InfoFields _infoFields;

	public DynamicFieldsItem() {
	}

	public InfoFields getInfoFields() {
		return this._infoFields;
	}

	public void setInfoFields(InfoFields infoFields) {
		this._infoFields = infoFields;
	}
}
