/*
 * JPA entity for the authority table: a generated id and a role name that must be present and
 * unique. Uniqueness is declared twice, by the column's unique flag and by the table's unique
 * constraint on authority_name. User reaches it through the user_authority join table, and
 * Operation rows reach it through fk_authority.
 */
package com.manager.mapping.security;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * Role held by users: 1 ROLE_ADMIN, 2 ROLE_USER, 3 ROLE_MANAGER.
 */
@Entity
@Table(name = "authority", catalog = "manager_new", uniqueConstraints = @UniqueConstraint(columnNames = "authority_name"))
public class Authority implements Serializable {

	private Integer idAuthority;
	private String authorityName;

	public Authority() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_authority", unique = true, nullable = false)
	public Integer getIdAuthority() {
		return this.idAuthority;
	}

	public void setIdAuthority(Integer idAuthority) {
		this.idAuthority = idAuthority;
	}

	/**
	 * Role checks elsewhere compare this text exactly, e.g. "ROLE_USER" in the operation list
	 * test, and the column caps it at 45 characters.
	 */
	@Column(name = "authority_name", unique = true, nullable = false, length = 45)
	public String getAuthorityName() {
		return this.authorityName;
	}

	public void setAuthorityName(String authorityName) {
		this.authorityName = authorityName;
	}

}
