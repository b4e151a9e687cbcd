package it.zentera.gnp.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ImpostaDateTest {

	/**
	 * Dates go in and come out as yyyy-MM-dd, and the count is of working days after the start
	 * date.
	 */
	@Test
	public void workingDaysSkipWeekendsAndHolidays() {
		// Thursday 7 April 2011 plus 3 working days: Friday 8, Monday 11, Tuesday 12.
		assertEquals("2011-04-12", new ImpostaDate().aggiungiGiorni("2011-04-07", 3));
		// Friday 22 April 2011 plus 1: Easter Monday 25 April is skipped.
		assertEquals("2011-04-26", new ImpostaDate().aggiungiGiorni("2011-04-22", 1));
		// Thursday 25 March 2027 plus 3: Easter Monday 29 March 2027 is skipped, whatever the clock's year.
		assertEquals("2027-03-31", new ImpostaDate().aggiungiGiorni("2027-03-25", 3));
	}
}
