/*
 * Checks, on the full Spring context, that a failing ClientBo call is both logged through the
 * ThrowAdvice logger and still thrown to the caller. The log4j appender writes into a string
 * buffer and is attached only for this test. It is removed in finally, so later tests do not keep
 * writing into the buffer.
 */
package com.aop;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.manager.administration.client.bo.ClientBo;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ThrowAdviceTest {

	@Autowired
	ClientBo clientService;

	@Test
	public void failingServiceCallIsLoggedAndStillThrows() {
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		Logger.getLogger(ThrowAdvice.class).addAppender(appender);
		try {
			// A null id must make load throw IllegalArgumentException; if the advice swallowed it,
			// the call would return and fail would be reached.
			clientService.load(null);
			fail("load without an id must throw");
		} catch (IllegalArgumentException expected) {
			assertTrue(log.toString(), log.toString().contains("An exception was thrown by"));
			assertTrue(log.toString(), log.toString().contains("ClientBo.load(java.lang.Integer)"));
		} finally {
			Logger.getLogger(ThrowAdvice.class).removeAppender(appender);
		}
	}
}
