/*
 * Caches the list from userBo.getListUserByRole for one request. On an exception it prints the
 * trace and returns null, leaving the cache empty so the next call retries.
 */
package com.manager.managedBean;

import com.manager.administration.user.bo.UserBo;

import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.RequestScoped;

@ManagedBean( name = "userBean")
@RequestScoped
public class UserBean {
	

	private List userList;

	@ManagedProperty( "#{userService}" )
	UserBo userBo;
	
	public String userList(){
		return "success";
	}
	public List<?> getUserList(){
		
		
		try{
			
			
			if (userList==null){
				userList=userBo.getListUserByRole();
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	
		return userList;
	}
	
	public void setUserBo(UserBo userBo) {
		this.userBo = userBo;
	}
}
