/*
 * Backs the client screens as a request-scoped JSF bean whose form fields mirror one Client.
 * Navigation actions set an operation label and an add, edit or delete flag, and edit and delete
 * fill the fields from the stored client found by idClient. Save, update and hide actions rebuild
 * a Client from the fields, hand it to the injected ClientBo and turn failures into error
 * messages. Because the bean is request scoped, the cached client list, the flags and isUnique
 * start afresh on each request.
 */
package com.manager.managedBean;

import com.manager.administration.client.bo.ClientBo;
import com.manager.administration.locations.province.bo.ProvinceBo;
import com.manager.administration.utils.Constants;
import com.manager.administration.utils.Utils;
import com.manager.mapping.Client;
import com.manager.mapping.Province;

import java.io.Serializable;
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

@ManagedBean(name = "clientBean")
@RequestScoped
public class ClientBean implements Serializable {
	//Client held values
	private Integer idClient;
	private String nameClient;
	private Integer idProvince;
	private Integer idPoblation;
	private String firstAddress;
	private String secondAddress;
	private String clientCif;
	private String telephone1;
	private String telephone2;
	private String codPostal;
	
	public String getTelephone1() {
		return telephone1;
	}

	public void setTelephone1(String telephone1) {
		this.telephone1 = telephone1;
	}

	public String getTelephone2() {
		return telephone2;
	}

	public void setTelephone2(String telephone2) {
		this.telephone2 = telephone2;
	}
	
	public String getCodPostal() {
		return codPostal;
	}

	public void setCodPostal(String codPostal) {
		this.codPostal = codPostal;
	}

	//trigger to operation
	private boolean isAdd=false;
	/**
	 * isEdit and isDelete, like isAdd, are set only by the navigation actions and start false on
	 * every request.
	 */
	private boolean isEdit=false;
	private boolean isDelete=false;
	
	//Operation operation label
	private String operation;
	/**
	 * Holds the size of the client list as text, set when the list is first loaded.
	 */
	private String numberClient;
	
	private List<Client> clientList;
	
	@ManagedProperty("#{provinceService}")
	ProvinceBo provinceBo;
	
	@ManagedProperty("#{clientService}")
	ClientBo clientBo;

	/**
	 * Each of these three navigation actions just returns the outcome success.
	 */
	public String clientList() {
		return "success";
	}
	
	public String userDetails() {
		return "success";
	}
	
	public String clientDetails() {
		return "success";
	}
	
	/**
	 * Starts true and is switched to false only by evaluateUnique.
	 */
	private boolean isUnique=true;

	public boolean isUnique() {
		return isUnique;
	}

	public void setUnique(boolean isUnique) {
		this.isUnique = isUnique;
	}
	
	//Evaluate CIF uniqueness on DDBB, because CIF is unique
	public void evaluateUnique(){
		FacesContext context=FacesContext.getCurrentInstance();
		UIViewRoot root=context.getViewRoot();
		
		// Requires a component with id cif in the current view, and it must be a PrimeFaces
		// InputText. The value is read from the component, and null becomes the empty string.
		UIComponent c=Utils.findComponent(root,"cif");
		
		InputText input=(InputText) c;
		String val=input.getValue()==null?"":input.getValue().toString();
		
		// Any client returned for this CIF marks the value as taken: an error message is queued
		// and isUnique becomes false.
		if(clientBo.loadListByAttributeAndVisible("visible", new Integer(1), "clientCif", val).size() > 0)	{
			FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.getMessageFromBundle("message.label_cif_is_not_unique"), ""));
            setUnique(false);
		}
	}
	
	/**
	 * Sets the add label and flag. Returns null instead of success if the bundle lookup throws.
	 */
	public String addClient(){ 
		try{
			String message = Utils.getMessageFromBundle("message.label_add_client");
			setOperation(message);
			isAdd=true;
			return "success";
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
	
	public List<Client> getClientList() {
		try{
			// Lazy loading keeps repeated getter calls during one render from querying again.
			if(clientList == null) {
				//Get administration client list
				if(Constants._ROLE_ADMIN.equals(Utils.getUserRole())){
					clientList = clientBo.getListByVisibleForAdmin();
				}else{
					clientList = clientBo.getListByVisible();
				}
				setNumberClient(String.valueOf(clientList.size()));
			}
			return clientList;
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		return clientList;
	}
	
	/**
	 * Needs idClient already set, for example by a request parameter; a failure is shown as an
	 * error message.
	 */
	private void setClientValuesFromDao() {
		try {			
			Client client = clientBo.load(idClient);
			setIdClient(idClient);
			setClientCif(client.getClientCif());
			setNameClient(client.getClientName());
			// A client without a province leaves idProvince null instead of throwing.
			setIdProvince(client.getProvince() == null ? null : client.getProvince().getIdProvince());
			setCodPostal(client.getClientCodPostal());
			setFirstAddress(client.getClientAddress1());
			setSecondAddress(client.getClientAddress2());
			setTelephone1(client.getClientTelephone1());
			setTelephone2(client.getClientTelephone2());
		}catch(Exception e) {
			Utils.addErrorMessage("message.label_load_failed", e, false);
		}
	}

	//Client object creation
	private Client setClientValuesFromForm(Integer piVisible) {
		Client client = null;
		Province province = null;
		
		try{
			client = new Client();
			// The province carries only the id chosen in the form.
			province = new Province();
			
			province.setIdProvince(getIdProvince());
			
			client.setIdClient(getIdClient());
			client.setProvince(province);
			client.setClientName(getNameClient());
			client.setClientAddress1(getFirstAddress());
			client.setClientCif(getClientCif());
			client.setClientAddress2(getSecondAddress());
			client.setClientCodPostal(getCodPostal());
			client.setClientTelephone1(getTelephone1());
			client.setClientTelephone2(getTelephone2());
			// piVisible is 1 for save and update and 0 when hiding the client.
			client.setVisible(piVisible);
			
			return client;
		}catch (Exception e) {}
		return client;
	}
	
	public void saveClient(ActionEvent actionEvent) {
		try {
			// Uniqueness is checked first, so a duplicate CIF skips the save, and only the error
			// message from evaluateUnique is shown.
			evaluateUnique();
			if(isUnique())
				clientBo.save(setClientValuesFromForm(new Integer(1)));
		} catch (Exception e) {
			Utils.addErrorMessage("message.label_operation_failed", e, true);
		}
	}
	
	public void updateClient(ActionEvent actionEvent) {
		try {
			// Saves with visible 1, so the client stays shown.
			clientBo.saveOrUpdate(setClientValuesFromForm(new Integer(1)));
		} catch (Exception e) {
			Utils.addErrorMessage("message.label_operation_failed", e, true);
		}
	}
	
	public void deleteClient(ActionEvent actionEvent) {
		Client client = null;
		
		try{
			// Only the id is set; ClientBo.deleteClient receives no other field.
			client = new Client();
			
			client.setIdClient(getIdClient());
			
			clientBo.deleteClient(client);
		}catch(Exception e) {
			Utils.addErrorMessage("message.label_operation_failed", e, true);
		}
	}
	
	public void deleteClientLog(ActionEvent actionEvent) {
		try {
			// Hides the client instead of removing it: the form values are saved with visible 0.
			clientBo.saveOrUpdate(setClientValuesFromForm(new Integer(0)));
		} catch (Exception e) {
			Utils.addErrorMessage("message.label_operation_failed", e, true);
		}
	}
	
	public List<Province> getProvinceList() {
		try {
			return provinceBo.getProvinceList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null, not an empty list, when the province query throws.
		return null;
	}
	
	/**
	 * Loads the stored client and returns the outcome editClient. Null comes back only if the
	 * label lookup throws, since load failures are handled inside setClientValuesFromDao. A null
	 * outcome keeps JSF on the current view.
	 */
	public String editClient() {
		try {
			String message = Utils.getMessageFromBundle("message.label_edit_client");
			setOperation(message);
			isEdit=true;
			setClientValuesFromDao();
			return "editClient";
		} catch (Exception e) {}
		
		return null;
	}
	
	/**
	 * Works like editClient but sets the delete flag and returns deleteClient. The overload taking
	 * an ActionEvent performs the removal.
	 */
	public String deleteClient() 
	{
		try {
			String message = Utils.getMessageFromBundle("message.label_delete_client");
			setOperation(message);
			isDelete=true;
			setClientValuesFromDao();
			return "deleteClient";
		} catch (Exception e) {}
		
		return null;
	}
	
	public void setProvinceBo(ProvinceBo provinceBo) {
		this.provinceBo = provinceBo;
	}

	public Integer getIdClient() {
		return idClient;
	}

	public void setIdClient(Integer idClient) {
		this.idClient = idClient;
	}

	public String getNameClient() {
		return nameClient;
	}

	public void setNameClient(String nameClient) {
		this.nameClient = nameClient;
	}

	public Integer getIdProvince() {
		return idProvince;
	}

	public void setIdProvince(Integer idProvince) {
		this.idProvince = idProvince;
	}

	public Integer getIdPoblation() {
		return idPoblation;
	}

	public void setIdPoblation(Integer idPoblation) {
		this.idPoblation = idPoblation;
	}

	public String getFirstAddress() {
		return firstAddress;
	}

	public void setFirstAddress(String firstAddress) {
		this.firstAddress = firstAddress;
	}

	public String getSecondAddress() {
		return secondAddress;
	}

	public void setSecondAddress(String secondAddress) {
		this.secondAddress = secondAddress;
	}

	public String getClientCif() {
		return clientCif;
	}

	public void setClientCif(String clientCif) {
		this.clientCif = clientCif;
	}

	public void setClientBo(ClientBo clientBo) {
		this.clientBo = clientBo;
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
}
