package com.manager.managedBean;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.manager.users.bean.LoginBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.context.Flash;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.primefaces.component.inputtext.InputText;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/**
 * Runs the managed beans on the real Spring context inside one transaction that is rolled back,
 * with a stand-in FacesContext holding the signed-in LoginBean, the message bundle and the view's
 * inputs.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public abstract class FacesRequestSupport {

	@Autowired
	protected SessionFactory sessionFactory;
	@Autowired
	AuthenticationManager authenticationManager;

	/**
	 * JUnit makes a new instance per test, so these start empty in each test. The mock
	 * FacesContext reads them live.
	 */
	private final Map<String, Object> sessionMap = new HashMap<String, Object>();
	private final List<UIComponent> viewInputs = new ArrayList<UIComponent>();
	protected final List<FacesMessage> messages = new ArrayList<FacesMessage>();

	@Before
	public void openFacesContext() throws Exception {
		FacesContext context = mock(FacesContext.class);
		ExternalContext external = mock(ExternalContext.class);
		Application application = mock(Application.class);
		UIViewRoot root = mock(UIViewRoot.class);
		when(context.getExternalContext()).thenReturn(external);
		when(external.getSessionMap()).thenReturn(sessionMap);
		when(external.getFlash()).thenReturn(mock(Flash.class));
		when(context.getApplication()).thenReturn(application);
		// Message summaries come from com.manager.messages, looked up under "msg".
		when(application.getResourceBundle(context, "msg")).thenReturn(ResourceBundle.getBundle("com.manager.messages"));
		when(context.getViewRoot()).thenReturn(root);
		// thenAnswer hands out a fresh iterator on every call, so the view can be walked more than
		// once. A single returned iterator would be exhausted after the first walk.
		when(root.getFacetsAndChildren()).thenAnswer(invocation -> viewInputs.iterator());
		// Argument 1 of addMessage(clientId, message) is the FacesMessage. Messages keep their
		// order, so messages.get(0) is the first one added.
		doAnswer(invocation -> messages.add(invocation.getArgument(1))).when(context).addMessage(any(), any());
		setCurrentInstance(context);
	}

	@After
	public void closeFacesContext() throws Exception {
		// Cleared after each test so the mock and the sign-in do not carry over to later tests on
		// the same thread.
		setCurrentInstance(null);
		SecurityContextHolder.clearContext();
	}

	/**
	 * setCurrentInstance is protected, so it is called by reflection to make getCurrentInstance()
	 * return the mock.
	 */
	private static void setCurrentInstance(FacesContext context) throws Exception {
		Method setter = FacesContext.class.getDeclaredMethod("setCurrentInstance", FacesContext.class);
		setter.setAccessible(true);
		setter.invoke(null, context);
	}

	/** Signs in one of the seeded users, whose password is its login. */
	protected void signIn(String login) {
		// Uses the real AuthenticationManager. The login must exist and have a password equal to
		// it, or authenticate throws.
		SecurityContextHolder.getContext().setAuthentication(
				authenticationManager.authenticate(new UsernamePasswordAuthenticationToken(login, login)));
		LoginBean loginBean = new LoginBean();
		loginBean.setJ_username(login);
		// Stored under "login", the key Utils reads. Only j_username is set.
		sessionMap.put("login", loginBean);
	}

	/** Puts a PrimeFaces input with this id and value in the view, as the form posts it. */
	protected void postInput(String id, Object value) {
		InputText input = new InputText();
		input.setId(id);
		input.setValue(value);
		viewInputs.add(input);
	}

	/** Ends the request: its changes are written and the next one starts with an empty session. */
	protected void nextRequest() {
		Session session = sessionFactory.getCurrentSession();
		// flush writes pending SQL inside the test transaction, which is still rolled back at the
		// end. clear detaches entities so later reads come from the database, not from the session
		// cache.
		session.flush();
		session.clear();
		viewInputs.clear();
		messages.clear();
	}

	/**
	 * Checks that the request failed with the error message; its unwritten changes are dropped, as
	 * the rollback does.
	 */
	protected void assertFailedRequest() {
		// Needs at least one message; with none, get(0) throws IndexOutOfBoundsException.
		assertEquals("The operation could not be completed", messages.get(0).getSummary());
		// Cleared without flushing, so the failed request's pending changes are never written by a
		// later flush.
		sessionFactory.getCurrentSession().clear();
		viewInputs.clear();
		messages.clear();
	}
}
