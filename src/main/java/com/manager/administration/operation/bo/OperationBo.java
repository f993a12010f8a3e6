/*
 * Contract for listing operations, listing them by role name, deleting one and saving one.
 */
package com.manager.administration.operation.bo;

import com.manager.mapping.Operation;

import java.util.List;

public interface OperationBo
{
  public List<?> getOperationsList();
  public List<?>  getOperationsByRolList(String psRol);
  public void deleteOperation(Operation operation);
  public Operation saveOrUpdate(Operation operation);
}
