/*
 * Spring bean provinceService that answers the list by calling getList on the injected
 * ObjectRepository DAO with Province.class; the raw List return type meets the interface's
 * List<Province> through an unchecked conversion.
 */
package com.manager.administration.locations.province.boimpl;

import com.manager.administration.locations.province.bo.ProvinceBo;
import com.manager.ddbbaccess.dao.ObjectDao;
import com.manager.mapping.Province;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("provinceService")
public class ProvinceBoImpl implements ProvinceBo
{
  @Resource(name="ObjectRepository")
  ObjectDao objectDao;

  public void setObjectDao(ObjectDao objectDao)
  {
    this.objectDao = objectDao;
  }

  public List getProvinceList()
  {
    return objectDao.getList(Province.class);
  }
}
