/*
 * Invoice service registered as the Spring bean invoiceService; each method forwards to the
 * injected ObjectDao with the entity class fixed to Invoices, so callers pass only property names,
 * values and dates. It keeps no state beyond the DAO reference and adds no checks of its own, so
 * results and exceptions are whatever the DAO returns or throws.
 */
package com.manager.administration.invoice.boimpl;

import com.manager.administration.invoice.bo.InvoiceBo;
import com.manager.ddbbaccess.dao.ObjectDao;
import com.manager.mapping.Invoices;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("invoiceService")
public class InvoiceBoImpl implements InvoiceBo
{
    /**
     * Filled by container injection with the bean named ObjectRepository; the setter below is a
     * second way to set it, and every method throws a NullPointerException if neither has run.
     */
    @Resource(name="ObjectRepository")
    ObjectDao objectDao;

    public void setObjectDao(ObjectDao objectDao)
    {
        this.objectDao = objectDao;
    }

    /**
     * Hands back the argument itself; any value objectDao.save returns is not used.
     */
    public Invoices save(Invoices invoice)
    {
        objectDao.save(invoice);
        return invoice;
    }

    /**
     * Passes the invoice to objectDao.update and returns the same reference it was given.
     */
    public Invoices saveOrUpdate(Invoices invoice)
    {
        objectDao.update(invoice);
        return invoice;
    }

    public void deleteInvoice(Invoices invoice)
    {
        objectDao.delete(invoice);
    }

    public List<?> getInvoiceList()
    {
        return objectDao.getList(Invoices.class);
    }

    public List<?> loadListByAttribute(String attr, Object value)
    {
        return objectDao.loadListByAttribute(Invoices.class, attr,value);
    }

    public List<?> loadListByAttribute(String attr, Object value, String secAttr, Object secValue)
    {
        // Same as the two-argument overload, with the second attribute and value passed through
        // after the first, in that order.
        return objectDao.loadListByAttribute(Invoices.class, attr,value, secAttr, secValue);
    }

    public List<?> loadListByAttributeNotEq(String attr, Object value)
    {
        return objectDao.loadListByAttributeNotEq(Invoices.class, attr,value);
    }

    public List<?> getListByPropertyBetweenDatesAndStateNotEq(String propertyName, Date dateStart, Date dateEnd, String stateAttr, Integer state)
    {
        return objectDao.getListByPropertyBetweenDatesAndStateNotEq(Invoices.class, propertyName,dateStart,dateEnd, stateAttr,state);
    }

    /**
     * Declared as List<Object>, unlike the seven-argument overload below, which returns List<?>
     * and passes a second state attribute and value.
     */
    public List<Object> getListByPropertyBetweenDatesAndState(String propertyName, Date dateStart, Date dateEnd, String stateAttr, Integer state)
    {
      return objectDao.getListByPropertyBetweenDatesAndState(Invoices.class, propertyName,dateStart,dateEnd, stateAttr,state);
    }
    public List<?> getListByPropertyBetweenDatesAndState(String propertyName, Date dateStart, Date dateEnd, String stateAttr, Integer state,String stateAttr2, Integer state2)
    {
      return objectDao.getListByPropertyBetweenDatesAndState(Invoices.class, propertyName,dateStart,dateEnd, stateAttr,state,stateAttr2,state2);
    }

    public List<?> getInvoiceListBetweenDates(String propertyName,Date dateStart,Date dateEnd)
    {
       return objectDao.getListByPropertyBetweenDates(Invoices.class, propertyName,dateStart,dateEnd);
    }
    public List<?> getListByPropertyBetweenDatesAndVisible(String propertyName,Date dateStart,Date dateEnd)
    {
      return objectDao.getListByPropertyBetweenDatesAndVisible(Invoices.class, propertyName,dateStart,dateEnd);
    }
  /**
     * Loads invoice List for a client
     * @param Integer idClient
     * @return List
     */
    public List<?> getInvoiceListByIdClient(Integer idClient)
    {
        return objectDao.getListById(Invoices.class, idClient);
    }

    public Invoices load(Integer idInvoice)
    {
        return (Invoices)objectDao.load(Invoices.class, idInvoice);
    }

    public List<?> getListByVisible()
    {
        // The property name visible and the value 1 are fixed here, so the Invoices mapping must
        // have a property with exactly that name.
        return objectDao.loadListByAttribute(Invoices.class, "visible", new Integer(1));
    }

    /**
     *
     * @param String attr
     * @param Object value
     * @param String secAttr
     * @param String secValue
     * @return List
     */
    public List<?> loadListByAttributeAndVisible(String attr, Object value,String secAttr, String secValue)
    {
        // secValue is typed String here, while the first value is any Object.
        return objectDao.loadListByAttributeAndVisible(Invoices.class, attr,value, secAttr,secValue);
    }
}
