/*
 * JPA entity for an invoice row, linked lazily to its client and its state. It also carries a
 * unique text invoice number besides the generated key, and an fk_visible flag that defaults to 1.
 * Quantity is stored as text, and the two dates are full timestamps. Colour is transient and only
 * holds what callers set; unlike `Client`, it is not derived from `visible`.
 */
package com.manager.mapping;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "invoices", catalog = "manager_new")
public class Invoices implements Serializable {

	private Integer idInvoices;
	private Client client;
	private String invoiceQuantity;
	private Date invoicePayedDate;
	private Date invoiceTerminationDate;
	private String invoiceConcept;
	private Integer fkInvoiceAlbaran;
	private String invoiceId;
	private State state;
	/**
	 * Defaults to visible; the full constructor replaces it with its argument.
	 */
	private Integer visible = new Integer(1);
	private String color;

	public Invoices() {
	}

	public Invoices(Client client, String invoiceQuantity,
			Date invoicePayedDate, Date invoiceTerminationDate,
			String invoiceConcept, Integer fkInvoiceAlbaran, String invoiceId,
			State state, Integer visible) {
		this.client = client;
		this.invoiceQuantity = invoiceQuantity;
		this.invoicePayedDate = invoicePayedDate;
		this.invoiceTerminationDate = invoiceTerminationDate;
		this.invoiceConcept = invoiceConcept;
		this.fkInvoiceAlbaran = fkInvoiceAlbaran;
		this.invoiceId = invoiceId;
		this.state = state;
		this.visible = visible;
	}

	/**
	 * Transient, so it is never read from or written to the table.
	 */
	@Transient
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * Generated by the database on insert; null before that.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_invoices", unique = true, nullable = false)
	public Integer getIdInvoices() {
		return this.idInvoices;
	}

	public void setIdInvoices(Integer idInvoices) {
		this.idInvoices = idInvoices;
	}

	@Column(name = "fk_visible")
	public Integer getVisible() {
		return visible;
	}

	public void setVisible(Integer visible) {
		this.visible = visible;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "fk_state")
	public State getState() {
		return this.state;
	}

	public void setState(State state) {
		this.state = state;
	}

	/**
	 * Owning side of the client link: the fk_id_client column is written from this field.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "fk_id_client")
	public Client getClient() {
		return this.client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	/**
	 * Business invoice number, separate from `idInvoices`; it must be unique and non-null.
	 */
	@Column(name = "invoice_id", unique = true, nullable = false, length = 255)
	public String getInvoiceId() {
		return this.invoiceId;
	}

	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}

	/**
	 * Kept as a string of up to 45 characters, so no numeric checks happen at this level.
	 */
	@Column(name = "invoice_quantity", length = 45)
	public String getInvoiceQuantity() {
		return this.invoiceQuantity;
	}

	public void setInvoiceQuantity(String invoiceQuantity) {
		this.invoiceQuantity = invoiceQuantity;
	}

	/**
	 * Stored with date and time; the length 19 matches a yyyy-MM-dd HH:mm:ss column.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "invoice_payed_date", length = 19)
	public Date getInvoicePayedDate() {
		return this.invoicePayedDate;
	}

	public void setInvoicePayedDate(Date invoicePayedDate) {
		this.invoicePayedDate = invoicePayedDate;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "invoice_termination_date", length = 19)
	public Date getInvoiceTerminationDate() {
		return this.invoiceTerminationDate;
	}

	public void setInvoiceTerminationDate(Date invoiceTerminationDate) {
		this.invoiceTerminationDate = invoiceTerminationDate;
	}

	@Column(name = "invoice_concept")
	public String getInvoiceConcept() {
		return this.invoiceConcept;
	}

	public void setInvoiceConcept(String invoiceConcept) {
		this.invoiceConcept = invoiceConcept;
	}

	/**
	 * Plain integer column, not a mapped relationship, so nothing is loaded or checked through it.
	 */
	@Column(name = "fk_invoice_albaran")
	public Integer getFkInvoiceAlbaran() {
		return this.fkInvoiceAlbaran;
	}

	public void setFkInvoiceAlbaran(Integer fkInvoiceAlbaran) {
		this.fkInvoiceAlbaran = fkInvoiceAlbaran;
	}

}
