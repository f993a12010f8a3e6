/*
 * Exercises the user form bean and the staff list through their add, edit, delete and unique-login
 * paths, using the services Spring injects. Each test signs in, fills a freshly wired
 * UserRequestBean as the page would, triggers an action, calls nextRequest, and then reads the
 * stored user back through UserBo or a native count query. The helpers share the injected
 * services. saveUser always stores password "secret", locale 3 and a mail built from the login, so
 * later assertions compare against those values.
 */
package com.manager.managedBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.manager.administration.authority.bo.AuthorityBo;
import com.manager.administration.locales.bo.LocalesBo;
import com.manager.administration.user.bo.UserBo;
import com.manager.mapping.UserInfo;
import com.manager.mapping.security.User;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class UserBeanTest extends FacesRequestSupport {

	@Autowired
	UserBo userService;
	@Autowired
	LocalesBo localesService;
	@Autowired
	AuthorityBo authorityService;

	/**
	 * Every action below gets a new bean wired to the three services, so form state from one step
	 * cannot carry into the next.
	 */
	private UserRequestBean requestBean() {
		UserRequestBean bean = new UserRequestBean();
		bean.setUserBo(userService);
		bean.setLocalesBo(localesService);
		bean.setAuthorityBo(authorityService);
		return bean;
	}

	/** Posts the user form and saves it, as the save button does. */
	private User saveUser(String login, Integer idAuthority) {
		UserRequestBean bean = requestBean();
		bean.setLogin(login);
		bean.setPassword("secret");
		bean.setName("Name " + login);
		bean.setLastName("Last " + login);
		bean.setMail(login + "@shop.test");
		bean.setIdAuthority(idAuthority);
		// Locale id 3 is the value the add and edit tests later expect back from getIdLocales and
		// getIdLocale.
		bean.setIdLocale(3);
		// The action event is passed as null, and the user is reloaded by its login only after
		// nextRequest.
		bean.saveUser(null);
		nextRequest();
		return userService.loadByAttribute(User.class, "login", login);
	}

	private UserRequestBean openForm(User user, boolean edit) {
		UserRequestBean bean = requestBean();
		bean.setIdUser(user.getIdUser());
		// With edit true only editUser() runs and must return "editUser"; otherwise only
		// deleteUser() runs and must return "deleteUser".
		assertEquals(edit ? "editUser" : "deleteUser", edit ? bean.editUser() : bean.deleteUser());
		nextRequest();
		return bean;
	}

	private int links(String table, User user) {
		// The table name is concatenated into the SQL while the user id is bound as positional
		// parameter 1. count(*) is cast to Number before intValue because its boxed type depends
		// on the driver.
		return ((Number) sessionFactory.getCurrentSession().createNativeQuery("select count(*) from " + table + " where fk_user = ?1")
				.setParameter(1, user.getIdUser()).getSingleResult()).intValue();
	}

	private boolean inStaff(String login) {
		UserBean staff = new UserBean();
		staff.setUserBo(userService);
		// Each element is cast to User before its login is compared.
		return staff.getUserList().stream().anyMatch(u -> login.equals(((User) u).getLogin()));
	}

	@Test
	public void addStoresUserWithInfoRoleAndLocale() {
		signIn("admin");
		UserRequestBean add = requestBean();
		assertEquals("success", add.addUser());
		assertTrue(add.isAdd());
		// Saving with authority id 3 is later expected to give ROLE_MANAGER, and id 2 and id 1 are
		// also used below.
		assertEquals(3, add.getAuthorityList().size());
		assertFalse(add.getLocalesList().isEmpty());

		User user = saveUser("test.add", 3);
		assertEquals("secret", user.getPassword());
		// A new user is stored with fkVisible 1, and the delete test expects 0 after a logical
		// delete.
		assertEquals(Integer.valueOf(1), user.getFkVisible());
		assertEquals("ROLE_MANAGER", user.getAuthorities().get(0).getAuthorityName());
		assertEquals(Integer.valueOf(3), user.getLocaleses().get(0).getIdLocales());
		UserInfo info = user.getUserInfos().get(0);
		assertEquals("Name test.add", info.getUserName());
		assertEquals("test.add@shop.test", info.getUserMail());
		assertTrue(requestBean().getUserList().stream().anyMatch(u -> "test.add".equals(u.getLogin())));
	}

	@Test
	public void duplicateLoginIsFlagged() {
		signIn("admin");
		UserRequestBean duplicate = requestBean();
		// The login is posted as request input rather than set on the bean, and "manager" is an
		// account the staff test signs in with.
		postInput("login", "manager");
		duplicate.evaluateUnique();
		assertFalse(duplicate.isUnique());
		assertEquals("The login is already used", messages.get(0).getSummary());
	}

	@Test
	public void editLoadsStoredValuesAndUpdatesUserAndInfo() {
		signIn("admin");
		User user = saveUser("test.edit", 2);
		UserRequestBean edit = openForm(user, true);
		assertTrue(edit.isEdit());
		assertEquals("test.edit", edit.getLogin());
		assertEquals("secret", edit.getPassword());
		assertEquals(Integer.valueOf(2), edit.getIdAuthority());
		assertEquals(Integer.valueOf(3), edit.getIdLocale());
		assertEquals("Last test.edit", edit.getLastName());

		edit.setPassword("changed");
		edit.setIdAuthority(3);
		edit.setLastName("Edited");
		edit.updateUser(null);
		nextRequest();

		User updated = userService.load(user.getIdUser());
		assertEquals("changed", updated.getPassword());
		assertEquals("ROLE_MANAGER", updated.getAuthorities().get(0).getAuthorityName());
		// Exactly one info row after the update shows that updateUser changed the existing
		// UserInfo instead of adding one.
		assertEquals(1, updated.getUserInfos().size());
		assertEquals("Edited", updated.getUserInfos().get(0).getUserLastname());
	}

	@Test
	public void deleteHidesTheUserOrRemovesItWithItsLinks() {
		signIn("admin");
		User hidden = saveUser("test.hidden", 2);
		assertTrue(inStaff("test.hidden"));
		// A logical delete keeps the row with fkVisible 0 but drops it from both the staff list
		// and getListByVisible.
		openForm(hidden, false).deleteLogicUser(null);
		nextRequest();
		assertEquals(Integer.valueOf(0), userService.load(hidden.getIdUser()).getFkVisible());
		assertFalse(inStaff("test.hidden"));
		assertFalse(userService.getListByVisible().stream().anyMatch(u -> "test.hidden".equals(((User) u).getLogin())));
		nextRequest();

		User removed = saveUser("test.removed", 2);
		UserRequestBean delete = openForm(removed, false);
		assertTrue(delete.isDelete());
		// A physical delete leaves the login unloadable and no rows in user_info, user_authority
		// or user_locale pointing at the removed id.
		delete.deleteUser(null);
		nextRequest();
		assertNull(userService.loadByAttribute(User.class, "login", "test.removed"));
		assertEquals(0, links("user_info", removed));
		assertEquals(0, links("user_authority", removed));
		assertEquals(0, links("user_locale", removed));
	}

	@Test
	public void staffListLeavesAdminsOut() {
		signIn("manager");
		// A user saved with authority 1 is left out of the staff list just like the seeded admin,
		// while manager and user stay in.
		saveUser("test.admin", 1);
		assertTrue(inStaff("manager"));
		assertTrue(inStaff("user"));
		assertFalse(inStaff("admin"));
		assertFalse(inStaff("test.admin"));
	}
}
