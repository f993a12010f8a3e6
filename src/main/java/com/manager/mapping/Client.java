/*
 * JPA entity for a client row. Each client has a lazily loaded province and owns the invoices that
 * point to it. Mapping annotations sit on the getters, so property access is used, and the
 * transient display colour must be marked on its getter. A `visible` value of 0 marks a client as
 * hidden.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "client", catalog = "manager_new", uniqueConstraints = {
		@UniqueConstraint(columnNames = "client_cif"),
		@UniqueConstraint(columnNames = "client_name") })
public class Client implements Serializable {

	private Integer idClient;
	private Province province;
	private String clientName;
	private String clientAddress1;
	private String clientAddress2;
	private String clientCif;
	private String clientTelephone1;
	private String clientTelephone2;
	private String clientCodPostal;
	private Set<Invoices> invoiceses = new HashSet<Invoices>(0);
	// New clients default to visible 1; the full constructor overwrites this with its argument,
	// which may be null.
	private Integer visible = new Integer(1);
	private String color;
	
	@Transient
	public String getColor() {
		// A hidden client reports "red", and the value sticks in the field. A visible client, or
		// one whose visible is null, returns whatever was set, null by default.
		if(Integer.valueOf(0).equals(this.visible))
			this.setColor("red");
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
	
    // Maps the fk_visible column that other code uses as a logical-delete flag.
    @Column(name = "fk_visible")
	public Integer getVisible() {
		return visible;
	}

	public void setVisible(Integer visible) {
		this.visible = visible;
	}

	public Client() {
	}

	// The client name is the only non-null column besides the id, so this is the smallest
	// constructor that can be persisted.
	public Client(String clientName) {
		this.clientName = clientName;
	}

	public Client(Integer idClient, Province province, String clientName) {
		this.idClient = idClient;
		this.province = province;
		this.clientName = clientName;
	}

	public Client(Province province, String clientName, String clientAddress1,
			String clientAddress2, String clientCif, String clientTelephone1,
			String clientTelephone2, String clientCodPostal,
			Set<Invoices> invoiceses, Integer visible) {
		this.province = province;
		this.clientName = clientName;
		this.clientAddress1 = clientAddress1;
		this.clientAddress2 = clientAddress2;
		this.clientCif = clientCif;
		this.clientTelephone1 = clientTelephone1;
		this.clientTelephone2 = clientTelephone2;
		this.clientCodPostal = clientCodPostal;
		this.invoiceses = invoiceses;
		this.visible = visible;
	}

	// The id stays null until the database assigns it on insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_client", unique = true, nullable = false)
	public Integer getIdClient() {
		return this.idClient;
	}

	public void setIdClient(Integer idClient) {
		this.idClient = idClient;
	}

	// Lazy, so the province may be loaded only when it is first accessed through this getter.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "client_fk_province")
	public Province getProvince() {
		return this.province;
	}

	public void setProvince(Province province) {
		this.province = province;
	}

	@Column(name = "client_name", nullable = false, length = 45)
	public String getClientName() {
		return this.clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	@Column(name = "client_address1", length = 45)
	public String getClientAddress1() {
		return this.clientAddress1;
	}

	public void setClientAddress1(String clientAddress1) {
		this.clientAddress1 = clientAddress1;
	}

	@Column(name = "client_address2", length = 45)
	public String getClientAddress2() {
		return this.clientAddress2;
	}

	public void setClientAddress2(String clientAddress2) {
		this.clientAddress2 = clientAddress2;
	}

	// CIF uniqueness is declared both on the column and in the table's unique constraints.
	@Column(name = "client_cif", unique = true, length = 45)
	public String getClientCif() {
		return this.clientCif;
	}

	public void setClientCif(String clientCif) {
		this.clientCif = clientCif;
	}

	@Column(name = "client_telephone1", length = 45)
	public String getClientTelephone1() {
		return this.clientTelephone1;
	}

	public void setClientTelephone1(String clientTelephone1) {
		this.clientTelephone1 = clientTelephone1;
	}

	@Column(name = "client_telephone2", length = 45)
	public String getClientTelephone2() {
		return this.clientTelephone2;
	}

	public void setClientTelephone2(String clientTelephone2) {
		this.clientTelephone2 = clientTelephone2;
	}

	@Column(name = "client_cod_postal", length = 45)
	public String getClientCodPostal() {
		return this.clientCodPostal;
	}

	public void setClientCodPostal(String clientCodPostal) {
		this.clientCodPostal = clientCodPostal;
	}

	// Inverse side of `Invoices.client`; adding to this set alone does not write fk_id_client, so
	// the invoice's client must be set.
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "client")
	public Set<Invoices> getInvoiceses() {
		return this.invoiceses;
	}

	public void setInvoiceses(Set<Invoices> invoiceses) {
		this.invoiceses = invoiceses;
	}

}
