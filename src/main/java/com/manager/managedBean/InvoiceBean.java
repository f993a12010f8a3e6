/*
 * Supplies the invoice table for a view, choosing the query by the current user's role and by
 * whether a termination-date range has been entered. The bean is view scoped, so the two date
 * fields and the refreshed flag persist across postbacks within the same view. getInvoiceList
 * reads the dates on each call and clears refreshed after each successful load. Both services are
 * injected by JSF through the managed properties and their public setters.
 */
package com.manager.managedBean;

import com.manager.administration.client.bo.ClientBo;
import com.manager.administration.invoice.bo.InvoiceBo;
import com.manager.administration.utils.Constants;
import com.manager.administration.utils.Utils;
import com.manager.mapping.Invoices;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;

@ManagedBean(name="invoiceBean")
@ViewScoped
public class InvoiceBean implements Serializable{

	private static final long serialVersionUID = 5000763008413825792L;

	private Integer idInvoice;
	private Integer idClient;
	private String invoiceQuantity;
	private String invoiceId;
	private String invoicePayedDate;
	private Date startTerminationDate;
	private Date endTerminationDate;
	private String invoiceConcept;
	
	SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * Starts true for a new view and is set false by getInvoiceList after each successful load; a
	 * failed load leaves it as it was.
	 */
	private boolean refreshed = true;
	
	/**
	 * Injected from the EL name clientService; JSF assigns it through the public setter further
	 * down, as it does invoiceBo.
	 */
	@ManagedProperty( "#{clientService}" )
	ClientBo clientBo;
	@ManagedProperty( "#{invoiceService}" )
	InvoiceBo invoiceBo;
	
	/**
	 * Returns the list exactly as invoiceBo produced it, or null after reporting a load error.
	 * Admins pass two state.idState values, Constants._INITIAL_DENEGAT_3 and Constants._DELETED_8,
	 * to the query. Every other role, manager or not, runs the NotEq query that leaves out state
	 * Constants._INITIAL_DENEGAT_3.
	 */
	public List getInvoiceList(){
		List<Invoices> invoiceList= null;
		
		try{
			if (Constants._ROLE_ADMIN.equals(Utils.getUserRole())){
				// The undated query runs only when both dates are null. If just one is set, the
				// between-dates query receives the other as null, and how that is handled is up to
				// invoiceBo.
				if (getStartTerminationDate()==null && getEndTerminationDate()==null){
					invoiceList = (List) invoiceBo.loadListByAttribute("state.idState", Constants._INITIAL_DENEGAT_3,"state.idState",Constants._DELETED_8);
				}else{
					invoiceList = (List) invoiceBo.getListByPropertyBetweenDatesAndState("invoiceTerminationDate",getStartTerminationDate(), getEndTerminationDate(),
					"state.idState" , Constants._INITIAL_DENEGAT_3,"state.idState",Constants._DELETED_8);
				}
			}
			else if(Constants._ROLE_MANAGER.equals(Utils.getUserRole())){
				if (getStartTerminationDate()==null && getEndTerminationDate()==null){
					invoiceList = (List) invoiceBo.loadListByAttributeNotEq("state.idState", Constants._INITIAL_DENEGAT_3);
				}else{
					
					invoiceList = (List) invoiceBo.getListByPropertyBetweenDatesAndStateNotEq("invoiceTerminationDate",getStartTerminationDate(), getEndTerminationDate(),
					"state.idState" , Constants._INITIAL_DENEGAT_3);
				}
			}else{
				if (getStartTerminationDate()==null && getEndTerminationDate()==null){
					invoiceList = (List) invoiceBo.loadListByAttributeNotEq("state.idState", Constants._INITIAL_DENEGAT_3);
				}else{
					invoiceList = (List) invoiceBo.getListByPropertyBetweenDatesAndStateNotEq("invoiceTerminationDate",getStartTerminationDate(), getEndTerminationDate(),
					"state.idState" , Constants._INITIAL_DENEGAT_3);
				}
			}
				
		
			// Reached only when the chosen query did not throw.
			setRefreshed(false);
			
			return invoiceList;
		}catch(Exception ex){
			// Any exception from the role lookup or a query lands here, and the page receives null
			// instead of a list.
			Utils.addErrorMessage("message.label_load_failed", ex, false);
			return null;
		}
		
	}
	/**
	 * Navigation action that loads no data; the outcome "success" is resolved by the application's
	 * navigation rules.
	 */
	public String invoiceList(){
		return "success";
	}
	
	public void setClientBo(ClientBo clientBo) {
		this.clientBo = clientBo;
	}
	public void setInvoiceBo(InvoiceBo invoiceBo) {
		this.invoiceBo = invoiceBo;
	}
	
	public  String getInvoicePayedDate() {
		return invoicePayedDate;
	}
	public void setInvoicePayedDate(String invoicePayedDate) {
		this.invoicePayedDate  = invoicePayedDate;
	}
	
	public Date getStartTerminationDate() {
		return startTerminationDate;
	}
	public void setStartTerminationDate(Date startTerminationDate) {
		this.startTerminationDate = startTerminationDate;
	}
	public Date getEndTerminationDate() {
		return endTerminationDate;
	}
	public void setEndTerminationDate(Date endTerminationDate) {
		this.endTerminationDate = endTerminationDate;
	}
	public boolean isRefreshed() {
		return refreshed;
	}
	public void setRefreshed(boolean refreshed) {
		this.refreshed = refreshed;
	}
	public Integer getIdInvoice() {
		return idInvoice;
	}
	public void setIdInvoice(Integer idInvoice) {
		this.idInvoice = idInvoice;
	}
	public Integer getIdClient() {
		return idClient;
	}
	public void setIdClient(Integer idClient) {
		this.idClient = idClient;
	}
	public String getInvoiceQuantity() {
		return invoiceQuantity;
	}
	public void setInvoiceQuantity(String invoiceQuantity) {
		this.invoiceQuantity = invoiceQuantity;
	}
	public String getInvoiceId() {
		return invoiceId;
	}
	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}
	public String getInvoiceConcept() {
		return invoiceConcept;
	}
	public void setInvoiceConcept(String invoiceConcept) {
		this.invoiceConcept = invoiceConcept;
	}
}
