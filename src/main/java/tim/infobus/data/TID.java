package tim.infobus.data;

import java.io.Serializable;
import java.util.UUID;

/**
 * Transaction id of an InfoBUS data unit: a new unique value for every instance.
 */
public class TID implements Serializable {

	private final String id;

	public TID() {
		id = UUID.randomUUID().toString();
	}

	public String toString() {
		return id;
	}

	public boolean equals(Object o) {
		return o instanceof TID && ((TID) o).id.equals(id);
	}

	public int hashCode() {
		return id.hashCode();
	}
}
