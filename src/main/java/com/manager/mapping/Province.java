/*
 * JPA entity for a province. It has a generated id, a name and the clients that point to it
 * through `Client.province`. The entity name is set explicitly to province, so queries must use
 * that name.
 */
package com.manager.mapping;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity(name = "province")
@Table(name = "province", catalog = "manager_new")
public class Province implements Serializable {

	private Integer idProvince;
	private String provinceName;
	/**
	 * Starts empty rather than null; this is the inverse side, so changes here alone do not move a
	 * client to another province.
	 */
	private Set<Client> clients = new HashSet<Client>(0);

	public Province() {
	}

	public Province(String provinceName, Set<Client> clients) {
		this.provinceName = provinceName;
		this.clients = clients;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_province", unique = true, nullable = false)
	public Integer getIdProvince() {
		return this.idProvince;
	}

	public void setIdProvince(Integer idProvince) {
		this.idProvince = idProvince;
	}

	@Column(name = "province_name", length = 45)
	public String getProvinceName() {
		return this.provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	/**
	 * The `mappedBy` attribute names the province property of `Client`, which owns the
	 * client_fk_province column.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "province")
	public Set<Client> getClients() {
		return this.clients;
	}

	public void setClients(Set<Client> clients) {
		this.clients = clients;
	}

}
