/*
 * Unit tests for the static helpers in Utils: MD5 hex digests, day/month/year date parsing that
 * returns null for other formats, and splitting strings on a separator.
 */
package com.manager.administration.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.GregorianCalendar;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void md5ConvertReturnsTheHexDigest() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.MD5Convert("abc"));
		// The empty string still yields a 32-character digest, not null or an error.
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Utils.MD5Convert(""));
	}

	@Test
	public void datesAreReadAsDayMonthYearAndNullOtherwise() {
		assertEquals(new GregorianCalendar(2027, 0, 15).getTime(), Utils.formatDate("15/01/2027"));
		assertNull(Utils.formatDate("2027-01-15"));
		// stringToDate gives the Date's toString text, not a Date, and null for a year-first
		// input.
		assertEquals(new GregorianCalendar(2027, 0, 15).getTime().toString(), Utils.stringToDate("15/01/2027"));
		assertNull(Utils.stringToDate("2027-01-15"));
	}

	@Test
	public void tokenizeSplitsOnTheSeparator() {
		// The empty field between the two commas is dropped, so four fields give three tokens.
		assertEquals(Arrays.asList("1", "2", "3"), Utils.tokenize("1,2,,3", ","));
		assertEquals(Arrays.asList("a", "b"), Utils.stringToArray("a;b", ";"));
	}
}
