/*
 * Declares a generic persistence contract in which the entity type is passed as an Object
 * argument, along with ids, property names and values. ObjectDaoImpl implements it with Hibernate
 * criteria on the current session, casting that first argument to a Class.
 */
package com.manager.ddbbaccess.dao;

import java.util.Date;
import java.util.List;

public interface ObjectDao {
	/* Persistance to DDBB */
	public Object load(Object object, Integer id);
	public Object get(Object object, Integer id);
	public Object save(Object object);
	public void delete(Object object);
	public Object update(Object object);
	public Object merge(Object object);
	/* Get of a list according with some criterias */
	public List<Object> getList(Object object);
	public List<Object> getListById(Object object, Integer field);
	/**
	 * In the implementation, a null start or end date leaves the range open on that side.
	 */
	public List<Object> getListByPropertyBetweenDates(Object object, String field, Date dateStart, Date dateEnd);
	public List<Object> getListByPropertyBetweenDatesAndVisible(Object object, String field, Date dateStart, Date dateEnd);
	public List<Object> getListByPropertyBetweenDatesAndState(Object object, String field, Date dateStart, Date dateEnd, String attrState, Integer state);
	public List<Object> getListByPropertyBetweenDatesAndState(Object object, String field, Date dateStart, Date dateEnd, String attrState, Integer state, String attrState2, Integer state2);
	public List<Object> getListByPropertyBetweenDatesAndStateNotEq(Object object, String field, Date dateStart, Date dateEnd, String attrState, Integer state);
	/* Get over loading methods to approach the request */
	public Object loadByAttribute(Object object, String attr, Object value);
	public List<Object> loadListByAttribute(Object object, String attr, Object value);
	public List<Object> loadListByAttributeNotEq(Object object, String attr, Object value);
	public List<Object> loadListByAttribute(Object object, String attr, Object value, String secondAttr, Object secondValue);
	public List<Object> loadListByAttributeAndVisible(Object object, String attr, Object value, String attrVisible, String valueVisible);
	public List<Object> getListUserByRole(Object object);
	public Object getUserInfo(Object object, Integer primaryKey);
	
}
