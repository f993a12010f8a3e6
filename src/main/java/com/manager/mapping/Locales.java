/*
 * JPA entity for a selectable locale. It has a unique name, a locale code and a many-to-many link
 * to users. The link is stored in the user_locale join table that this class declares.
 */
package com.manager.mapping;

import com.manager.mapping.security.User;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "locales", catalog = "manager_new", uniqueConstraints = @UniqueConstraint(columnNames = "locales_name") )
public class Locales implements Serializable {

	private Integer idLocales;
	private String localesName;
	private String localesLocale;
	/**
	 * Starts as an empty set, so a new locale has no users rather than a null collection.
	 */
	private Set<User> users = new HashSet<User>(0);

	public Locales() {
	}

	public Locales(String localesName, String localesLocale, Set<User> users) {
		this.localesName = localesName;
		this.localesLocale = localesLocale;
		this.users = users;
	}

	/**
	 * Assigned by the database on insert; the user form sets it by hand to refer to an existing
	 * row.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_locales", unique = true, nullable = false)
	public Integer getIdLocales() {
		return this.idLocales;
	}

	public void setIdLocales(Integer idLocales) {
		this.idLocales = idLocales;
	}

	@Column(name = "locales_name", unique = true, length = 45)
	public String getLocalesName() {
		return this.localesName;
	}

	public void setLocalesName(String localesName) {
		this.localesName = localesName;
	}

	@Column(name = "locales_locale", length = 45)
	public String getLocalesLocale() {
		return this.localesLocale;
	}

	public void setLocalesLocale(String localesLocale) {
		this.localesLocale = localesLocale;
	}

	/**
	 * Declares the user_locale join table, with fk_locale pointing here and fk_user at the user.
	 * Both columns are non-updatable, so a link is changed by removing and adding rows.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "user_locale", catalog = "manager_new", joinColumns = { @JoinColumn(name = "fk_locale", nullable = false, updatable = false) }, inverseJoinColumns = { @JoinColumn(name = "fk_user", nullable = false, updatable = false) })
	public Set<User> getUsers() {
		return this.users;
	}

	public void setUsers(Set<User> users) {
		this.users = users;
	}

}
