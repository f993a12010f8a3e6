/*
 * View-scoped JSF bean named administrationBean, holding one user id field with no accessors.
 */
package com.manager.managedBean;

import java.io.Serializable;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

@ManagedBean(name = "administrationBean")
@ViewScoped
public class AdministrationBean implements Serializable{
	//User
	private Integer idUser;
}
