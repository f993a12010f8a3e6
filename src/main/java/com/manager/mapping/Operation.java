/*
 * JPA entity for one row of the operation table in the manager_new catalog: a generated key, free
 * text in the operation column, and a lazily loaded link to the Authority that performed it. The
 * annotations sit on the getters, so Hibernate reads and writes the row through these accessors
 * rather than through the fields.
 */
package com.manager.mapping;

import com.manager.mapping.security.Authority;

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

/**
 * Operations log row: what was asked or done on an invoice, and the role that did it.
 */
@Entity
@Table(name = "operation", catalog = "manager_new")
public class Operation implements Serializable {

	private Integer idOperation;
	private String operation;
	private Authority authority;

	public Operation() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_operation", unique = true, nullable = false)
	public Integer getIdOperation() {
		return this.idOperation;
	}

	public void setIdOperation(Integer idOperation) {
		this.idOperation = idOperation;
	}

	@Column(name = "operation")
	public String getOperation() {
		return this.operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	/**
	 * With LAZY fetch the Authority is loaded only when it is first touched, so the Hibernate
	 * session must still be open then; the operation list test reads the role name inside its
	 * transaction.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "fk_authority")
	public Authority getAuthority() {
		return this.authority;
	}

	public void setAuthority(Authority authority) {
		this.authority = authority;
	}

}
