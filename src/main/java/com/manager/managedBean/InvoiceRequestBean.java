/*
 * Backs the invoice add, edit, delete, petition and state-change forms. Actions returning a String
 * set the localized operation label and raise one mode flag. Apart from addInvoice, they also copy
 * the invoice with id idInvoice from invoiceBo into the bean's fields before navigating. Listeners
 * taking an ActionEvent go the other way: they build an Invoices from the submitted fields, stamp
 * it with a fixed state id and persist it, and the petition and state-change listeners then also
 * store an Operation tagged with the current user role. Because the bean is request scoped, every
 * field and flag starts fresh on each request, so a form must resubmit idInvoice and the other
 * values it needs.
 */
package com.manager.managedBean;

import com.manager.administration.client.bo.ClientBo;
import com.manager.administration.invoice.bo.InvoiceBo;
import com.manager.administration.operation.bo.OperationBo;
import com.manager.administration.utils.Constants;
import com.manager.administration.utils.Utils;
import com.manager.mapping.Client;
import com.manager.mapping.Invoices;
import com.manager.mapping.Operation;
import com.manager.mapping.State;
import com.manager.mapping.security.Authority;

import java.util.Date;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.RequestScoped;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import org.primefaces.component.inputtext.InputText;

@ManagedBean( name = "invoiceRequestBean")
@RequestScoped
public class InvoiceRequestBean {
	
	private Integer idInvoice;
	private Integer idClient;
	private String invoiceQuantity;
	private String invoiceId;
	private Date invoicePayedDate;
	private Date invoiceEndDate;
	private Date startTerminationDate;
	private Date endTerminationDate;
	private String invoiceConcept;
	/**
	 * Mode flags that the target page reads to tell which action opened it. Each navigation action
	 * raises one of them, and only the public setters lower them.
	 */
	private boolean isAdd = false;
	private boolean isEdit = false;
	private boolean isDelete = false;
	private boolean isChangeStateUpdate = false;
	private boolean isChangeStateDelete = false;
	private boolean isPetitionUpdate = false;
	private boolean isPetitionDelete = false;
	
	
	
	/**
	 * Localized label taken from the message bundle by each navigation action and read by the page
	 * through getOperation.
	 */
	private String operation;
	
	private String numberClient;
	
	/**
	 * Filled on the first successful getClientList call and reused for the rest of the request.
	 */
	private List<Client> clientList;

	//AutoBeans
	@ManagedProperty( "#{clientService}" )
	ClientBo clientBo;
	@ManagedProperty( "#{invoiceService}" )
	InvoiceBo invoiceBo;
	@ManagedProperty( "#{operationService}" )
	OperationBo operationBo;

	
	/**
	 * Loads visible clients at most once per request through clientBo.getListByVisible. If that
	 * throws, the trace is printed and null is returned, so the next call in the same request
	 * tries again.
	 */
	public List<Client> getClientList() {
		
		try{
			
			if (clientList==null){
				clientList=clientBo.getListByVisible();
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return clientList;
		
	}
	
	/**
	 * Requires idInvoice to be set before the call. Errors are reported through
	 * Utils.addErrorMessage and swallowed, so callers navigate on even when loading fails. If load
	 * returns null, the first dereference throws, and any fields copied before that point keep
	 * their new values.
	 */
	private void setInvoiceValuesFromDao(){
		Invoices invoice=null;
		
		try{
			
			invoice=invoiceBo.load(idInvoice);
			
			setIdInvoice(idInvoice);
			setIdClient(invoice.getClient().getIdClient()) ;
			setInvoiceConcept(invoice.getInvoiceConcept());
			setInvoiceId(invoice.getInvoiceId());
			setInvoiceQuantity(invoice.getInvoiceQuantity());
			setInvoicePayedDate(invoice.getInvoicePayedDate());
			// The entity's termination date goes into invoiceEndDate, the field that
			// setInvoiceValuesFromForm writes back as the termination date.
			setInvoiceEndDate(invoice.getInvoiceTerminationDate());
		}catch(Exception e){
			Utils.addErrorMessage("message.label_load_failed", e, false);
		}
	}
	/**
	 * Builds a new Invoices from the current field values with the given state; its Client carries
	 * only idClient. If anything throws, whatever was built so far is returned, which is null if
	 * the Invoices had not yet been created.
	 */
	private Invoices setInvoiceValuesFromForm(State state){
		Invoices invoice=null;
		Client client=null;
		
		
		try{
			
			client= new Client();
			client.setIdClient(getIdClient());
			
			invoice=new Invoices();
			invoice.setIdInvoices(getIdInvoice());
			invoice.setClient(client);
			invoice.setInvoiceQuantity(getInvoiceQuantity());
			invoice.setInvoiceId(getInvoiceId());
			invoice.setInvoiceConcept(getInvoiceConcept());
			invoice.setInvoicePayedDate(getInvoicePayedDate());
			invoice.setInvoiceTerminationDate(getInvoiceEndDate());
			invoice.setState(state);
			
			return invoice;
			
		}catch(Exception e){
			
			return invoice;
		}
	}
	/**
	 * Creates a State holding only idState, so callers pass just a constant id and no State is
	 * loaded.
	 */
	private State setCurrentState(Integer piState){
		State state= new State();
		state.setIdState(piState);
		return state;
	}
	
	
	/**
	 * Stores a new invoice in state Constants._INITIAL_STATE_5; unlike the other listeners, it
	 * calls save rather than saveOrUpdate.
	 */
	public void saveInvoice(ActionEvent actionEvent){
		
		try{
			invoiceBo.save(setInvoiceValuesFromForm(setCurrentState(Constants._INITIAL_STATE_5)));
		}catch(Exception e){
			Utils.addErrorMessage("message.label_operation_failed", e, true);
		}
		
	}
	
	/**
	 * Opens the form in add mode; it loads no invoice, so the fields hold only what the request
	 * submitted.
	 */
	public String addInvoice(){
		String message;

		try{
			message=Utils.getMessageFromBundle("message.label_add_invoice");
			setOperation(message);
			isAdd=true;
			
			return "success";
		}catch(Exception e){
			// On failure only a stack trace is printed, and the null outcome keeps the user on the
			// current view.
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * Writes the submitted values back with state Constants._INITIAL_APROVAT_4, the same state
	 * changeStateInvoiceUpdate uses, but records no Operation.
	 */
	public void updateInvoice(ActionEvent actionEvent){
		
		try{
			
			invoiceBo.saveOrUpdate(setInvoiceValuesFromForm(setCurrentState(Constants._INITIAL_APROVAT_4)));
		}catch(Exception e){
			Utils.addErrorMessage("message.label_operation_failed", e, true);
		}
		
	}
	 /**
	  * Returns the outcome editInvoice even when loading failed, because setInvoiceValuesFromDao
	  * catches its own errors; the catch here covers only the bundle lookup.
	  */
	 public String editInvoice(){
		
		String message;
		
		try{
			message=Utils.getMessageFromBundle("message.label_edit_invoice");
			setOperation(message);
			isEdit=true;
			setInvoiceValuesFromDao();
			return "editInvoice";
		}catch(Exception e){
			return null;
		}
	 }	
	 /**
	  * Same pattern as editInvoice. This action and the three after it differ only in bundle key
	  * and raised flag, and all lead to the editInvoice outcome.
	  */
	 public String petitionInvoiceUpdate(){
			
			String message;
			
			try{
				message=Utils.getMessageFromBundle("message.label_petition_update");
				setOperation(message);
				isPetitionUpdate=true;
				setInvoiceValuesFromDao();
				return "editInvoice";
			}catch(Exception e){
				return null;
			}
		 }
	 public String petitionInvoiceDelete(){
			
			String message;
			
			try{
				message=Utils.getMessageFromBundle("message.label_petition_delete");
				setOperation(message);
				isPetitionDelete=true;
				setInvoiceValuesFromDao();
				return "editInvoice";
			}catch(Exception e){
				return null;
			}
		 }
	
	 public String changeStateInvoiceUpdate(){
		
		String message;
		
		try{
			message=Utils.getMessageFromBundle("message.label_change_state_update");
			setOperation(message);
			isChangeStateUpdate = true;
			setInvoiceValuesFromDao();
			return "editInvoice";
		}catch(Exception e){
			return null;
		}
	 }
	 public String changeStateInvoiceDelete(){
			
			String message;
			
			try{
				message=Utils.getMessageFromBundle("message.label_change_state_delete");
				setOperation(message);
				isChangeStateDelete = true;
				setInvoiceValuesFromDao();
				return "editInvoice";
			}catch(Exception e){
				return null;
			}
		 }
	
	 /**
	  * Builds the payload for deleteInvoice. It keeps only idInvoices, the client id and
	  * invoiceId, blanks concept and quantity, nulls both dates and sets visible to 0, so the
	  * saved record carries none of the form's concept, quantity or dates.
	  */
	 private Invoices setInvoiceValuesFromFormToDelete(State state){
			Invoices invoice=null;
			Client client=null;
			
			try{
				
				client= new Client();
				client.setIdClient(getIdClient());
				
				invoice=new Invoices();
				
				invoice.setIdInvoices(getIdInvoice());
				invoice.setClient(client);
				invoice.setInvoiceId(getInvoiceId());
				invoice.setInvoiceConcept("");
				invoice.setState(state);
				invoice.setInvoiceQuantity("");
				invoice.setInvoiceTerminationDate(null);
				invoice.setInvoicePayedDate(null);
				invoice.setVisible(new Integer(0));
				
				return invoice;
				
			}catch(Exception e){
				
				return invoice;
			}
	 }
	/**
	 * Saves the blanked invoice with state Constants._DELETED_8 through saveOrUpdate, not through
	 * a delete call.
	 */
	public void deleteInvoice(ActionEvent actionEvent){
		
		try{
			
			invoiceBo.saveOrUpdate(setInvoiceValuesFromFormToDelete(setCurrentState(Constants._DELETED_8)));
		}catch(Exception e){
			Utils.addErrorMessage("message.label_operation_failed", e, true);
		}
		
	}
	/**
	 * Unlike deleteInvoice, this keeps every submitted field and sets state
	 * Constants._INITIAL_DENEGAT_3 with visible 0. The invoice is built outside the try block, so
	 * only the persistence step is turned into an error message.
	 */
	public void deleteInvoiceLogic(ActionEvent actionEvent){
		
		Invoices invoice=null;
		
		invoice=setInvoiceValuesFromForm(setCurrentState(Constants._INITIAL_DENEGAT_3));
		invoice.setVisible(new Integer(0));
		
		try{
				invoiceBo.saveOrUpdate(invoice);
		}catch(Exception e){
			Utils.addErrorMessage("message.label_operation_failed", e, true);
		}
		
	}
	/**
	 * Listener overload of petitionInvoiceUpdate, told apart from the action by its ActionEvent
	 * parameter. It saves the invoice with state Constants._PETITION_APPROVE_7 and then records a
	 * "peticio per update" Operation. Both calls share one try, so a failing invoice save skips
	 * the Operation; the flag is raised before either call.
	 */
	public void petitionInvoiceUpdate(ActionEvent actionEvent){
	
		try{
			isPetitionUpdate=true;
			invoiceBo.saveOrUpdate(setInvoiceValuesFromForm(setCurrentState(Constants._PETITION_APPROVE_7)));
			operationBo.saveOrUpdate(getNewOperation("peticio per update"));
		}catch(Exception e){
			Utils.addErrorMessage("message.label_operation_failed", e, true);
		}
		
	}
	 /**
	  * Builds an Operation whose text is psOper and whose Authority carries only the current user
	  * role as authorityName; no invoice is set on it.
	  */
	 private Operation getNewOperation(String psOper){
		
			Operation operation=null;
			Authority authority = null;
			try{
				authority=new Authority();
				authority.setAuthorityName(Utils.getUserRole());
				
				operation=new Operation();
				operation.setOperation(psOper);
				operation.setAuthority(authority);
				
				return operation;
			}catch(Exception e){
				
				return operation;
			}
			
		}
	/**
	 * Saves with state Constants._PETITION_DENY_6 and then records "peticio per delete", in the
	 * same order and with the same failure handling as the update petition.
	 */
	public void petitionInvoiceDelete(ActionEvent actionEvent){
		
		try{
			isPetitionDelete=true;
			invoiceBo.saveOrUpdate(setInvoiceValuesFromForm(setCurrentState(Constants._PETITION_DENY_6)));
			operationBo.saveOrUpdate(getNewOperation("peticio per delete"));
		}catch(Exception e){
			Utils.addErrorMessage("message.label_operation_failed", e, true);
		}
		
	}
	 /**
	  * Sets state Constants._INITIAL_APROVAT_4 and then records a "canvi estat actualitzar"
	  * Operation.
	  */
	 public void changeStateInvoiceUpdate(ActionEvent actionEvent){
			
			
			try{
				isChangeStateUpdate=true;
				invoiceBo.saveOrUpdate(setInvoiceValuesFromForm(setCurrentState(Constants._INITIAL_APROVAT_4)));
				operationBo.saveOrUpdate(getNewOperation("canvi estat actualitzar"));
			}catch(Exception e){
				Utils.addErrorMessage("message.label_operation_failed", e, true);
			}		
	}
	 /**
	  * Sets state Constants._INITIAL_DENEGAT_3, the state deleteInvoiceLogic uses, but without
	  * setting visible, then records "canvi estat esborrar".
	  */
	 public void changeStateInvoiceDelete(ActionEvent actionEvent){
			
			try{
				isChangeStateDelete=true;
				invoiceBo.saveOrUpdate(setInvoiceValuesFromForm(setCurrentState(Constants._INITIAL_DENEGAT_3)));
				operationBo.saveOrUpdate(getNewOperation("canvi estat esborrar"));
				
			}catch(Exception e){
				Utils.addErrorMessage("message.label_operation_failed", e, true);
			}
	}
	 /**
	  * Starts true on every request; evaluateUnique can only lower it.
	  */
	 private boolean isUnique =true;
	 public boolean isUnique(){
	    	return isUnique;
	    }
	    
	    public void setUnique(boolean isUnique){
	        this.isUnique = isUnique;
	    }

	    /**
	     * Needs the view to contain a PrimeFaces InputText that Utils.findComponent finds under
	     * the id invoiceId. A null value is checked as the empty string. The query selects
	     * invoices with visible 1 and that invoiceId. One or more matches add an error message and
	     * set isUnique to false; no match leaves it unchanged.
	     */
	    public void evaluateUnique(){
	    	UIComponent c;
	        InputText input;
	        FacesContext context = FacesContext.getCurrentInstance();
	        UIViewRoot root = context.getViewRoot();
	        List<Invoices> invoices;
	        
	        c = Utils.findComponent(root, "invoiceId");
	        input = (InputText)c;
	        String val = (input.getValue()==null)?"":input.getValue().toString();
	                
	        invoices =invoiceBo.loadListByAttributeAndVisible( "visible", new Integer(1), "invoiceId",val);
	        
	        // check if exists VALUE in Database
	        if (invoices.size() > 0) {
	        	// A null client id makes this a global message rather than one attached to the
	        	// input.
	        	FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.getMessageFromBundle("message.label_invoice_is_not_unique"), ""));
	
	        	setUnique(false);
	        }
	    }
	/**
	 * Navigation action for the deleteInvoice outcome. It shares its name with the deleteInvoice
	 * listener, which does the actual state change.
	 */
	public String deleteInvoice(){
				
				String message;
				
				try{
					message=Utils.getMessageFromBundle("message.label_delete_invoice");
					setOperation(message);
					isDelete=true;
					setInvoiceValuesFromDao();
					return "deleteInvoice";
				}catch(Exception e){
					return null;
				}
	 }	 

	
	public Integer getIdInvoice() {
		return idInvoice;
	}

	public void setIdInvoice(Integer idInvoice) {
		this.idInvoice = idInvoice;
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

	
	public Date getInvoicePayedDate() {
		return invoicePayedDate;
	}
	public void setInvoicePayedDate(Date invoicePayedDate) {
		this.invoicePayedDate = invoicePayedDate;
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

	public String getInvoiceConcept() {
		return invoiceConcept;
	}

	public void setInvoiceConcept(String invoiceConcept) {
		this.invoiceConcept= invoiceConcept;
	}

	public void setClientList(List<Client> clientList) {
		this.clientList = clientList;
	}

	public Integer getIdClient() {
		return idClient;
	}

	public void setIdClient(Integer idClient) {
		this.idClient = idClient;
	}
	public boolean isAdd() {
		return isAdd;
	}
	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}
	public boolean isEdit() {
		return isEdit;
	}
	
	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}
	public boolean isDelete() {
		return isDelete;
	}
	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}
	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}
	
	public String getNumberClient() {
		return numberClient;
	}
	public void setNumberClient(String numberClient) {
		this.numberClient = numberClient;
	}
	public void setClientBo(ClientBo clientBo) {
		this.clientBo = clientBo;
	}

	public boolean isChangeStateUpdate() {
		return isChangeStateUpdate;
	}
	public void setChangeStateUpdate(boolean isChangeStateUpdate) {
		this.isChangeStateUpdate = isChangeStateUpdate;
	}
	public boolean isChangeStateDelete() {
		return isChangeStateDelete;
	}
	public void setChangeStateDelete(boolean isChangeStateDelete) {
		this.isChangeStateDelete = isChangeStateDelete;
	}
	public boolean isPetitionUpdate() {
		return isPetitionUpdate;
	}
	public void setPetitionUpdate(boolean isPetitionUpdate) {
		this.isPetitionUpdate = isPetitionUpdate;
	}
	public boolean isPetitionDelete() {
		return isPetitionDelete;
	}
	public void setPetitionDelete(boolean isPetitionDelete) {
		this.isPetitionDelete = isPetitionDelete;
	}
	public void setOperationBo(OperationBo operationBo) {
		this.operationBo = operationBo;
	}
	public void setInvoiceBo(InvoiceBo invoiceBo) {
		this.invoiceBo = invoiceBo;
	}
	public Date getInvoiceEndDate() {
		return invoiceEndDate;
	}
	public void setInvoiceEndDate(Date invoiceEndDate) {
		this.invoiceEndDate = invoiceEndDate;
	}
}
