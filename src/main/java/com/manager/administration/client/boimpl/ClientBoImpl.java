/*
 * Client service that forwards each call to the injected ObjectDao with Client.class as the entity
 * type. It adds no rules of its own, so the DAO's behaviour on null, missing or duplicate rows is
 * what callers see. Each filter method fixes the attribute name it hands the DAO.
 */
package com.manager.administration.client.boimpl;

import com.manager.administration.client.bo.ClientBo;
import com.manager.ddbbaccess.dao.ObjectDao;
import com.manager.mapping.Client;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@SuppressWarnings("unchecked")
@Service("clientService")
public class ClientBoImpl implements ClientBo {
	
	/**
	 * Must be set, by injection or the setter, before any method runs, since every method
	 * dereferences it.
	 */
	@Resource(name = "ObjectRepository")
	ObjectDao objectDao;

	/**
	 * @param objectDao the objectDao to set
	 */
	public void setObjectDao(ObjectDao objectDao) {
		this.objectDao = objectDao;
	}

	
	/* (non-Javadoc)
	 * @see com.manager.administration.client.bo.ClientBo#save(com.manager.mapping.Client)
	 */
	public Client save(Client client) {
		// The same instance is returned, so any state the DAO sets on it during save is visible to
		// the caller.
		objectDao.save(client);
		return client;		
	}
	
	public Client saveOrUpdate(Client client) {
		// Despite the method name, only the DAO's update is called, not a save-or-update.
		objectDao.update(client);
		return client;
	}
	
	public void deleteClient(Client client){
		objectDao.delete(client);
	}


	/* (non-Javadoc)
	 * @see com.manager.administration.client.bo.ClientBo#getClientList()
	 */
	public List<?> getClientList() {		
		return objectDao.getList(Client.class);
	}


	/* (non-Javadoc)
	 * @see com.manager.administration.client.bo.ClientBo#load(java.lang.Integer)
	 */
	public Client load(Integer idClient) {		
		return (Client) objectDao.load(Client.class, idClient);
	}
	
	public List<?> getListByVisible(){
		// Visible clients are those whose visible attribute equals 1.
		return objectDao.loadListByAttribute(Client.class, "visible", new Integer(1));
	}
	
	public List<?> getListByVisibleForAdmin(){
		// The admin list asks for visible equal to 0, the opposite of getListByVisible.
		return objectDao.loadListByAttribute(Client.class, "visible", new Integer(0));
	}
	
	public List<?> getListByCifUnique(final String cif){
	    // Matches on the clientCif attribute; an empty list means the value is not in use yet.
	    return objectDao.loadListByAttribute(Client.class, "clientCif", cif);
	}
	
	public List<?> loadListByAttributeAndVisible(final String objectAttribute, final Object attributeValue, final String secondAttribute, final String secondAttributeValue){
		// Passes the caller's attribute names straight through, so they must be Client property
		// names.
		return objectDao.loadListByAttributeAndVisible(Client.class, objectAttribute, attributeValue, secondAttribute, secondAttributeValue);
	}	
}
