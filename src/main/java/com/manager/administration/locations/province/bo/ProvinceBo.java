/*
 * Contract for reading the list of Province records.
 */
package com.manager.administration.locations.province.bo;

import com.manager.mapping.Province;

import java.util.List;

public interface ProvinceBo
{
  public List<Province> getProvinceList();
}
