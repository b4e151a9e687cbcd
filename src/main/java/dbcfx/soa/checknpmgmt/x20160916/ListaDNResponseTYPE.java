/*
 * Wraps CheckNPResponse's DN array; the getter and setter share one array reference, not a copy.
 */
package dbcfx.soa.checknpmgmt.x20160916;

import java.io.Serializable;

public class ListaDNResponseTYPE implements Serializable {

	private DN[] DN;

	public DN[] getDN() {
		return DN;
	}

	public void setDN(DN[] DN) {
		this.DN = DN;
	}

}
