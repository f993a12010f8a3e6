package com.manager.administration.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void md5ConvertReturnsTheHexDigest() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.MD5Convert("abc"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Utils.MD5Convert(""));
	}
}
