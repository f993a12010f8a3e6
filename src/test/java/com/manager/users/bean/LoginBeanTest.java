/*
 * Checks the authentication manager configured in applicationContext.xml against the admin
 * account. It also checks that LoginBean reports the role of the authentication placed in the
 * security context.
 */
package com.manager.users.bean;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class LoginBeanTest {

	@Autowired
	AuthenticationManager authenticationManager;

	@After
	public void signOut() {
		// The context is cleared after each test so an authentication set by one test cannot leak
		// into the next.
		SecurityContextHolder.clearContext();
	}

	@Test
	public void adminSignsInWithAdminRole() {
		// LoginBean is built without arguments, so the role it reports must come from this
		// context.
		SecurityContextHolder.getContext().setAuthentication(
				authenticationManager.authenticate(new UsernamePasswordAuthenticationToken("admin", "admin")));
		assertEquals("ROLE_ADMIN", new LoginBean().getRoleAuthentication());
	}

	@Test(expected = BadCredentialsException.class)
	public void wrongPasswordIsRefused() {
		// A wrong password makes authenticate throw, and the expected exception turns that throw
		// into a pass.
		authenticationManager.authenticate(new UsernamePasswordAuthenticationToken("admin", "wrong"));
	}
}
