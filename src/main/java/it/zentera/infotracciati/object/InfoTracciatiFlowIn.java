package it.zentera.infotracciati.object;

import java.util.Map;

/**
 * A record read with its flow layout: the field values by name, whether they are all valid and,
 * when not, the name of the first invalid field.
 */
public class InfoTracciatiFlowIn {

	/**
	 * valid starts false and fieldsMap null until set. fieldsMap is a raw Map of field name to
	 * value.
	 */
	private boolean valid;
	private Map fieldsMap;
	private String koPropertyName;

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public Map getFieldsMap() {
		return fieldsMap;
	}

	public void setFieldsMap(Map fieldsMap) {
		this.fieldsMap = fieldsMap;
	}

	public String getKoPropertyName() {
		return koPropertyName;
	}

	public void setKoPropertyName(String koPropertyName) {
		this.koPropertyName = koPropertyName;
	}
}
