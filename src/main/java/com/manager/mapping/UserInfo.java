/*
 * JPA entity for a user's profile row: name, last name and mail, tied to a user through fk_user.
 * The user form creates or merges one of these per user and, when editing, reads only the first
 * one it finds.
 */
package com.manager.mapping;

import com.manager.mapping.security.User;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "user_info", catalog = "manager_new")
public class UserInfo implements Serializable {

	/**
	 * When editing, this id is copied from the stored row so that a merge updates that row.
	 */
	private Integer idUserInfo;
	private User user;
	private String userName;
	private String userLastname;
	private String userMail;

	public UserInfo() {
	}

	public UserInfo(User user, String userName, String userLastname,
			String userMail) {
		this.user = user;
		this.userName = userName;
		this.userLastname = userLastname;
		this.userMail = userMail;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_user_info", unique = true, nullable = false)
	public Integer getIdUserInfo() {
		return this.idUserInfo;
	}

	public void setIdUserInfo(Integer idUserInfo) {
		this.idUserInfo = idUserInfo;
	}

	/**
	 * Lazy many-to-one: several info rows may point to the same user, and the user is loaded only
	 * on access.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "fk_user")
	public User getUser() {
		return this.user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	@Column(name = "user_name", length = 45)
	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Column(name = "user_lastname", length = 45)
	public String getUserLastname() {
		return this.userLastname;
	}

	public void setUserLastname(String userLastname) {
		this.userLastname = userLastname;
	}

	/**
	 * Limited to 45 characters by the column definition; no format check is made here.
	 */
	@Column(name = "user_mail", length = 45)
	public String getUserMail() {
		return this.userMail;
	}

	public void setUserMail(String userMail) {
		this.userMail = userMail;
	}

}
