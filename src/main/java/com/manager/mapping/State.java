/*
 * JPA entity mapping the state table to an id and a name of at most 45 characters, accessed
 * through the annotated getters. The invoice tests expect state 5 after a save, 4 after an update,
 * 3 after a logical delete, 8 after a blanking delete, and 7 and 6 after the update and delete
 * petitions.
 */
package com.manager.mapping;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Invoice state; the ids are those of Constants (3 to 8).
 */
@Entity
@Table(name = "state", catalog = "manager_new")
public class State implements Serializable {

	private Integer idState;
	private String stateName;

	public State() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_state", unique = true, nullable = false)
	public Integer getIdState() {
		return this.idState;
	}

	public void setIdState(Integer idState) {
		this.idState = idState;
	}

	@Column(name = "state_name", length = 45)
	public String getStateName() {
		return this.stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

}
