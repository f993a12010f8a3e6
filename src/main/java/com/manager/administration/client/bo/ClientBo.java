/*
 * Contract for creating, loading, changing, deleting and filtering Client records by the visible
 * flag, the CIF value or two attributes at once.
 */
package com.manager.administration.client.bo;

import com.manager.mapping.Client;

import java.util.List;

public interface ClientBo {

	public Client save(final Client client);
	
	public List getClientList();
	
	public Client load(final Integer idClient);
	
	public Client saveOrUpdate(final Client client);
	
	public void deleteClient(final Client client);

	public List getListByVisible();
	
	public List getListByVisibleForAdmin();
	
	/**
	 * The result is a list, so callers check uniqueness themselves, e.g. by its size.
	 */
	public List<?> getListByCifUnique(final String cif);
	
	public List<?> loadListByAttributeAndVisible(final String objectAttribute, final Object attributeValue, String secondAttribute, String secondAttributeValue);
	
}
