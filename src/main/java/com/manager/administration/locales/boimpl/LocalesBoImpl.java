/*
 * Spring bean localesService that answers the list by calling getList on the injected
 * ObjectRepository DAO with Locales.class; the raw List return type meets the interface's
 * List<Locales> through an unchecked conversion.
 */
package com.manager.administration.locales.boimpl;

import com.manager.administration.locales.bo.LocalesBo;
import com.manager.ddbbaccess.dao.ObjectDao;
import com.manager.mapping.Locales;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("localesService")
public class LocalesBoImpl implements LocalesBo
{
    @Resource(name="ObjectRepository")
    ObjectDao objectDao;

    public void setObjectDao(ObjectDao objectDao)
    {
        this.objectDao = objectDao;
    }

    public List getLocalesList()
    {
        return objectDao.getList(Locales.class);
    }
}
