/*
 * Contract for invoice persistence and queries: single save, update, delete and load, plus filters
 * by one or two attribute values, by a date range on a named property, and by that range combined
 * with a state property. Several methods are overloaded, so callers pick the variant by argument
 * count.
 */
package com.manager.administration.invoice.bo;

import com.manager.mapping.Invoices;

import java.util.Date;
import java.util.List;

public interface InvoiceBo {
	
	public Invoices save(final Invoices invoices);
	
	public Invoices saveOrUpdate(final Invoices invoices);
	
	public void deleteInvoice(final Invoices invoices);
	
	public List<?> getInvoiceList();
	
	public Invoices load(final Integer idInvoice);

	/**
	 * The objectProperty names the date property of Invoices that is compared with the two bounds.
	 */
	public List<?> getInvoiceListBetweenDates(final String objectProperty, final Date begindate, final Date enddate);
	
	public List<?> getListByVisible();

	public List<?> getListByPropertyBetweenDatesAndVisible(final String objectProperty, final Date begindate, final Date enddate);
	
	public List<?> loadListByAttribute(final String objectAttribute, final Object attributeValue);

	/**
	 * Adds to the date range a state property that must equal stateVal.
	 */
	public List<?> getListByPropertyBetweenDatesAndState(final String objectProperty, final Date beginDate, final Date endDate, final String stateProp, final Integer stateVal);
	
	/**
	 * Inverse filter: returns invoices whose attribute differs from attributeValue.
	 */
	public List<?> loadListByAttributeNotEq(final String objectAttribute, final Object attributeValue);

	public List<?> getListByPropertyBetweenDatesAndStateNotEq(final String objectProperty, final Date beginDate, final Date endDate, final String stateProp, final Integer stateVal);
		
	public List<?> loadListByAttribute(final String objectAttribute, final Object attributeValue, final String secAttribute, final Object secAttrVal);
	
	/**
	 * Seven-argument overload: a date range plus stateProp bounded by minState and secProp by
	 * maxState.
	 */
	public List<?> getListByPropertyBetweenDatesAndState(final String objectProperty, final Date begindate, final Date enddate, final String stateProp, final Integer minState, final String secProp, final Integer maxState);
	
	/**
	 * The only query here declared with a raw List rather than List<?>.
	 */
	public List loadListByAttributeAndVisible(final String objectAttribute, final Object attributeValue, final String secondAttribute, final String secondAttributeValue);	
}
