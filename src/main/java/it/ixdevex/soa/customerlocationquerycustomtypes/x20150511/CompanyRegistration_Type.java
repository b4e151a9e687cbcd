/*
 * Serializable pair of strings giving an identification type and number for an organization, which
 * keeps an array of these in Organization_Type. The two fields are set separately, with no check
 * that they belong together.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class CompanyRegistration_Type implements Serializable {
	
	public String getIdentificationType() {
		return identificationType;
	}
	
	public void setIdentificationType(String identificationType) {
		this.identificationType = identificationType;
	}

	public String getIdentificationNr() {
		return identificationNr;
	}
	
	public void setIdentificationNr(String identificationNr) {
		this.identificationNr = identificationNr;
	}

	private String identificationType;
	private String identificationNr;
		
}
