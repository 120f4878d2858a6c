/*
 * Fills a TAVFormat with three entries, one of them null, writes it to text with get() and parses
 * that text back. It checks that values holding '/' and '=' survive and that the null entry reads
 * back as null.
 */
package com.cs.util.encode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class TAVFormatTest {

	@Test
	void textRoundTripKeepsValuesAndDropsNull() {
		TAVFormat tavFormat = new TAVFormat();
		tavFormat.add("contractItemNumber", "N/A");
		tavFormat.add("userCode", null);
		tavFormat.add("userEmail", "ana=silva@example.com");

		TAVFormat read = new TAVFormat(tavFormat.get());
		assertEquals("N/A", read.get("contractItemNumber"));
		assertNull(read.get("userCode"));
		assertEquals("ana=silva@example.com", read.get("userEmail"));
	}
}
