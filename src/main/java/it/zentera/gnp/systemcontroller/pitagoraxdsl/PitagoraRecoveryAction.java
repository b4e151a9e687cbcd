/*
 * Maps a pair of an integer state and an event string to one of three recovery actions, using a
 * lookup table filled once when the class is initialized. Callers pass either the two values or a
 * ready-built Key to getAction, then compare the returned instance by identity against the three
 * public constants. The table lists fifteen states, and each has the same seven events "5", "6",
 * "7", "8", "OK", "KO" and "RD". State 6 is the only state whose entries are not all the discard
 * action, and any pair not listed yields null.
 */
package it.zentera.gnp.systemcontroller.pitagoraxdsl;

import java.util.HashMap;

public class PitagoraRecoveryAction {
	/**
	 * Shared lookup table keyed by Key. It is private and written only by initialize, so after
	 * class initialization it is only read. It must be declared before the static block so that it
	 * is already non-null when initialize runs.
	 */
	private static HashMap actionMap = new HashMap();
	
	/**
	 * The three actions carry no data and differ only by identity. Because the constructor is
	 * private, these are the only instances, so callers can compare results with ==. They are
	 * declared above the static block so they are assigned before initialize stores them; if they
	 * were moved below it, the table would hold null values.
	 */
	public static final PitagoraRecoveryAction DESCARD_MESSAGE_ACTION = new PitagoraRecoveryAction();
	public static final PitagoraRecoveryAction QUEUE_MESSAGE_ACTION = new PitagoraRecoveryAction();
	public static final PitagoraRecoveryAction QUEUE_MESSAGE_DELAY_ACTION = new PitagoraRecoveryAction();
		
	static {
		// Runs once, when the class is first initialized, after actionMap and the three constants
		// above have been assigned in textual order.
		initialize();
	}
	
	private PitagoraRecoveryAction() {		
		super();		
	}
	
	/**
	 * Wraps the two values in a new Key and delegates, so the lookup follows Key.equals and the
	 * event must match exactly, including case. For example, (6, "ok") returns null while (6,
	 * "OK") returns the delayed queue action.
	 */
	public static PitagoraRecoveryAction getAction(int stato, String event) {		
		return getAction(new Key(stato,event));		
	}
	
	/**
	 * Returns null for any key that initialize did not store, such as state 15 or 0, an event
	 * outside the seven listed, a key with a null event, or a null key.
	 */
	public static PitagoraRecoveryAction getAction(Key key) {		
		return (PitagoraRecoveryAction) actionMap.get(key);		
	}
	
	/**
	 * Fills the table with 105 entries, seven events for each of fifteen states. Every put uses a
	 * distinct key, so none overwrites another and the order of the blocks does not affect
	 * lookups.
	 */
	private static void initialize() {
		actionMap.put(new Key(1, "5"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(1, "6"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(1, "7"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(1, "8"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(1, "OK"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(1, "KO"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(1, "RD"), DESCARD_MESSAGE_ACTION);
		
		actionMap.put(new Key(2, "5"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(2, "6"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(2, "7"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(2, "8"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(2, "OK"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(2, "KO"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(2, "RD"), DESCARD_MESSAGE_ACTION);
		
		actionMap.put(new Key(16, "5"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(16, "6"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(16, "7"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(16, "8"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(16, "OK"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(16, "KO"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(16, "RD"), DESCARD_MESSAGE_ACTION);
		
		actionMap.put(new Key(14, "5"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(14, "6"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(14, "7"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(14, "8"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(14, "OK"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(14, "KO"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(14, "RD"), DESCARD_MESSAGE_ACTION);
		
		actionMap.put(new Key(13, "5"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(13, "6"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(13, "7"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(13, "8"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(13, "OK"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(13, "KO"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(13, "RD"), DESCARD_MESSAGE_ACTION);
		
		actionMap.put(new Key(4, "5"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(4, "6"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(4, "7"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(4, "8"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(4, "OK"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(4, "KO"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(4, "RD"), DESCARD_MESSAGE_ACTION);
		
		actionMap.put(new Key(3, "5"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(3, "6"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(3, "7"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(3, "8"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(3, "OK"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(3, "KO"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(3, "RD"), DESCARD_MESSAGE_ACTION);
		
		actionMap.put(new Key(5, "5"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(5, "6"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(5, "7"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(5, "8"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(5, "OK"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(5, "KO"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(5, "RD"), DESCARD_MESSAGE_ACTION);
		
		actionMap.put(new Key(11, "5"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(11, "6"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(11, "7"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(11, "8"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(11, "OK"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(11, "KO"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(11, "RD"), DESCARD_MESSAGE_ACTION);
		
		// stato 6: il messaggio viene rimesso in coda (subito o con ritardo), tranne per gli eventi "8" e "RD"
		actionMap.put(new Key(6, "5"), QUEUE_MESSAGE_ACTION);
		// Apart from the entry just above for event "5", QUEUE_MESSAGE_ACTION appears nowhere else
		// in the table, so getAction returns it only for the pair (6, "5").
		actionMap.put(new Key(6, "6"), QUEUE_MESSAGE_DELAY_ACTION);
		actionMap.put(new Key(6, "7"), QUEUE_MESSAGE_DELAY_ACTION);
		actionMap.put(new Key(6, "8"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(6, "OK"), QUEUE_MESSAGE_DELAY_ACTION);
		actionMap.put(new Key(6, "KO"), QUEUE_MESSAGE_DELAY_ACTION);
		actionMap.put(new Key(6, "RD"), DESCARD_MESSAGE_ACTION);
		
		actionMap.put(new Key(8, "5"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(8, "6"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(8, "7"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(8, "8"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(8, "OK"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(8, "KO"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(8, "RD"), DESCARD_MESSAGE_ACTION);
		
		actionMap.put(new Key(7, "5"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(7, "6"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(7, "7"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(7, "8"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(7, "OK"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(7, "KO"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(7, "RD"), DESCARD_MESSAGE_ACTION);
		
		actionMap.put(new Key(10, "5"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(10, "6"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(10, "7"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(10, "8"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(10, "OK"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(10, "KO"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(10, "RD"), DESCARD_MESSAGE_ACTION);
		
		actionMap.put(new Key(9, "5"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(9, "6"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(9, "7"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(9, "8"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(9, "OK"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(9, "KO"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(9, "RD"), DESCARD_MESSAGE_ACTION);
		
		actionMap.put(new Key(12, "5"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(12, "6"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(12, "7"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(12, "8"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(12, "OK"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(12, "KO"), DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(12, "RD"), DESCARD_MESSAGE_ACTION);
	}
	
	/**
	 * Composite map key whose equals and hashCode both use state and event, so two Keys built from
	 * the same values find the same entry. The fields are package-visible and mutable; changing a
	 * key after it has been stored would change its hash and make its entry unreachable.
	 */
	public static class Key {
		int state;
		String event;
		
		public Key(int state, String event) {
			super();
			this.state = state;
			this.event = event;
		}
		
		/**
		 * Combines the event's hash and the state with the usual multiply-by-31 scheme, treating a
		 * null event as 0. For Key(6, "5"), "5".hashCode() is 53, so the result becomes 31*1+53 =
		 * 84, then 31*84+6 = 2610.
		 */
		public int hashCode() {
			final int PRIME = 31;
			int result = 1;
			result = PRIME * result + ((event == null) ? 0 : event.hashCode());
			result = PRIME * result + state;
			return result;
		}
		
		/**
		 * Requires exactly the same class, so an instance of a subclass never equals a Key. A null
		 * event equals only another null event, and the states must match exactly.
		 */
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			final Key other = (Key) obj;
			if (event == null) {
				if (other.event != null)
					return false;
			} else if (!event.equals(other.event))
				return false;
			if (state != other.state)
				return false;
			return true;
		}
	}
}
