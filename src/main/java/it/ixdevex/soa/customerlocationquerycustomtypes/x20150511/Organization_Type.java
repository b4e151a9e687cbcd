/*
 * Serializable organization bean that holds only an array of company registrations; the array is
 * kept by reference and may be null or empty.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class Organization_Type implements Serializable {
	
	public CompanyRegistration_Type[] getCompanyRegistration() {
		return companyRegistration;
	}
	
	public void setCompanyRegistration(CompanyRegistration_Type[] companyRegistration) {
		this.companyRegistration = companyRegistration;
	}

	private CompanyRegistration_Type[] companyRegistration;
		
}
