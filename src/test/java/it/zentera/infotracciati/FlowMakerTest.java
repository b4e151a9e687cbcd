/*
 * Checks that FlowMaker, given the flows.xml layout, turns a field map into one
 * semicolon-separated record under the TEST_OUT layout. It also checks that FlowMaker parses such
 * a record under the TEST_IN layout into an InfoTracciatiFlowIn whose field map holds typed
 * values, and that a record breaking the layout is marked invalid with the failing field named.
 * Each test builds its own FlowMakers; only the layout path is shared.
 */
package it.zentera.infotracciati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.zentera.gnp.utility.DateUtils;
import it.zentera.infotracciati.object.InfoTracciatiFlowIn;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class FlowMakerTest {

	/**
	 * FlowMaker takes the layout as a path string, so the classpath URL of flows.xml is turned
	 * into a file path.
	 */
	private final String layout = new File(getClass().getResource("/infotracciati/flows.xml").getPath()).getPath();

	@Test
	public void writesARecordAndReadsItBack() throws Exception {
		Map fields = new HashMap();
		fields.put("NAME", "MARIO");
		fields.put("BIRTH", DateUtils.toDate("01/01/1970", "dd/MM/yyyy"));
		fields.put("AMOUNT", Long.valueOf(1250));
		String record = new FlowMaker(layout, "TEST_OUT").generateFormattedRecord(fields, true);
		// The expected record shows the layout: a constant "H" first, the date as dd/MM/yyyy, 1250
		// padded to five digits as 01250, and a ';' after every field.
		assertEquals("H;MARIO;01/01/1970;01250;", record);

		InfoTracciatiFlowIn in = new FlowMaker(layout, "TEST_IN").generateFormattedFlowIn(record, true);
		assertTrue(in.isValid());
		// TIPO was never put in the input map; it is read from the record's first field.
		assertEquals("H", in.getFieldsMap().get("TIPO"));
		assertEquals("MARIO", in.getFieldsMap().get("NAME"));
		// The date must parse back to the same Date the map was built with, so equals holds.
		assertEquals(fields.get("BIRTH"), in.getFieldsMap().get("BIRTH"));
		assertEquals(Long.valueOf(1250), in.getFieldsMap().get("AMOUNT"));
	}

	@Test
	public void zeroAmountReadsBackAsZero() throws Exception {
		Map fields = new HashMap();
		fields.put("NAME", "MARIO");
		fields.put("BIRTH", DateUtils.toDate("01/01/1970", "dd/MM/yyyy"));
		fields.put("AMOUNT", Long.valueOf(0));
		String record = new FlowMaker(layout, "TEST_OUT").generateFormattedRecord(fields, true);
		// Zero is padded to 00000, and it must read back as 0, not as an empty or missing value.
		assertEquals("H;MARIO;01/01/1970;00000;", record);
		InfoTracciatiFlowIn in = new FlowMaker(layout, "TEST_IN").generateFormattedFlowIn(record, true);
		assertTrue(in.isValid());
		assertEquals(Long.valueOf(0), in.getFieldsMap().get("AMOUNT"));
	}

	@Test
	public void namesTheFirstFieldThatBreaksTheLayout() throws Exception {
		// 31/02/1970 is not a calendar date, so BIRTH fails although the other fields are well
		// formed.
		InfoTracciatiFlowIn in = new FlowMaker(layout, "TEST_IN").generateFormattedFlowIn("H;MARIO;31/02/1970;00042;", true);
		assertFalse(in.isValid());
		assertEquals("BIRTH", in.getKoPropertyName());
	}
}
