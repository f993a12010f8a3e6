/*
 * JPA entity for the users table: login, password, a visibility flag and three lazily loaded
 * collections. Roles and locales are many-to-many links through join tables owned by this side.
 * Adding or removing entries in those two lists therefore changes user_authority and user_locale
 * rows when the user is flushed. userInfos is the inverse side, mapped by the user field of
 * UserInfo, so changing that list alone writes nothing.
 */
package com.manager.mapping.security;

import com.manager.mapping.Locales;
import com.manager.mapping.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * Application user with a unique login. fkVisible marks the row as shown (1) or logically deleted
 * (0). Roles are linked through user_authority and locales through user_locale, both written from
 * this side.
 */
@Entity
@Table(name = "users", catalog = "manager_new", uniqueConstraints = @UniqueConstraint(columnNames = "login"))
public class User implements Serializable {

	private Integer idUser;
	private String login;
	private String password;
	private Integer fkVisible;
	/**
	 * The collections start as empty lists, so a new user can be filled and saved without null
	 * checks. When a user is loaded, Hibernate sets its own lists through the setters.
	 */
	private List<Authority> authorities = new ArrayList<Authority>(0);
	private List<Locales> localeses = new ArrayList<Locales>(0);
	private List<UserInfo> userInfos = new ArrayList<UserInfo>(0);

	public User() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_user", unique = true, nullable = false)
	public Integer getIdUser() {
		return this.idUser;
	}

	public void setIdUser(Integer idUser) {
		this.idUser = idUser;
	}

	/**
	 * Unique and not null both on the column and in the table constraint, so saving a second user
	 * with the same login fails in the database.
	 */
	@Column(name = "login", unique = true, nullable = false, length = 45)
	public String getLogin() {
		return this.login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	@Column(name = "password", length = 45)
	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Column(name = "fk_visible")
	public Integer getFkVisible() {
		return this.fkVisible;
	}

	public void setFkVisible(Integer fkVisible) {
		this.fkVisible = fkVisible;
	}

	/**
	 * The join columns are not updatable, so a link row is never rewritten in place; a role change
	 * is a removal plus an insertion in this list.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "user_authority", catalog = "manager_new", joinColumns = { @JoinColumn(name = "fk_user", nullable = false, updatable = false) }, inverseJoinColumns = { @JoinColumn(name = "fk_authority", nullable = false, updatable = false) })
	public List<Authority> getAuthorities() {
		return this.authorities;
	}

	public void setAuthorities(List<Authority> authorities) {
		this.authorities = authorities;
	}

	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "user_locale", catalog = "manager_new", joinColumns = { @JoinColumn(name = "fk_user", nullable = false, updatable = false) }, inverseJoinColumns = { @JoinColumn(name = "fk_locale", nullable = false, updatable = false) })
	public List<Locales> getLocaleses() {
		return this.localeses;
	}

	public void setLocaleses(List<Locales> localeses) {
		this.localeses = localeses;
	}

	/**
	 * This is the inverse side: the foreign key is stored from UserInfo's user field, so that
	 * field must be set for the link to be saved.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "user")
	public List<UserInfo> getUserInfos() {
		return this.userInfos;
	}

	public void setUserInfos(List<UserInfo> userInfos) {
		this.userInfos = userInfos;
	}

}
