/*
 * Serializable holder for a single DN string, stored unchecked and null until set.
 */
package dbcfx.soa.checkretailplatform.x20160704;

import java.io.Serializable;

public class CheckRetailPlatformRequest implements Serializable {

	private String DN;

	public String getDN() {
		return DN;
	}

	public void setDN(String DN) {
		this.DN = DN;
	}

}
