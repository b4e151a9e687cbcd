/*
 * Wraps CheckNPRequest's DN strings; the getter hands back the stored array itself, not a copy.
 */
package dbcfx.soa.checknpmgmt.x20160916;

import java.io.Serializable;

public class ListaDNRequestTYPE implements Serializable {

	private String[] DN;

	public String[] getDN() {
		return DN;
	}

	public void setDN(String[] DN) {
		this.DN = DN;
	}

}
