/*
 * Lists operations for the current user's role by passing Utils.getUserRole to operationBo on
 * every getOperationList call, with no caching or error handling; operationList only returns the
 * outcome "success".
 */
package com.manager.managedBean;

import com.manager.administration.operation.bo.OperationBo;
import com.manager.administration.utils.Utils;
import com.manager.mapping.Operation;

import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;

@ManagedBean( name = "operationBean")
@ViewScoped
public class OperationBean {

	@ManagedProperty( "#{operationService}" )
	OperationBo operationBo;
	
	public String operationList(){
		return "success";
	}
	public List<Operation> getOperationList(){
				
		return (List<Operation>) operationBo.getOperationsByRolList(Utils.getUserRole());
	}
	public void setOperationBo(OperationBo operationBo) {
		this.operationBo = operationBo;
	}
}
