package com.manager.users.bean;

import java.io.IOException;
import java.io.Serializable;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Session bean behind the login page. Utils reads it from the session as "login" to know who is
 * signed in and with which role.
 */
@ManagedBean(name = "login")
@SessionScoped
public class LoginBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String j_username;
	private String j_password;

	/**
	 * Hands the posted j_username and j_password to Spring Security's login processing.
	 */
	public String doLogin() throws IOException, ServletException {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ExternalContext context = facesContext.getExternalContext();
		ServletRequest request = (ServletRequest) context.getRequest();
		// Forwarding keeps the same request, so the posted j_username and j_password parameters
		// reach Spring Security's login filter. The path must match its configured processing URL.
		request.getRequestDispatcher("/j_spring_security_check").forward(request, (ServletResponse) context.getResponse());
		// The forward has already written the response. This stops JSF from rendering the page
		// again over it.
		facesContext.responseComplete();
		return null;
	}

	/**
	 * @return the first role of the signed-in user, e.g. "ROLE_ADMIN"
	 */
	public String getRoleAuthentication() {
		// Needs a signed-in user with at least one role. A null authentication throws
		// NullPointerException, and no roles throws NoSuchElementException. With several roles,
		// the one returned depends on the collection's order.
		return SecurityContextHolder.getContext().getAuthentication().getAuthorities().iterator().next().getAuthority();
	}

	public String getJ_username() {
		return j_username;
	}

	public void setJ_username(String j_username) {
		this.j_username = j_username;
	}

	public String getJ_password() {
		return j_password;
	}

	public void setJ_password(String j_password) {
		this.j_password = j_password;
	}
}
