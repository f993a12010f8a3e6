/*
 * Spring bean operationService that handles Operation records through the injected
 * ObjectRepository DAO. Saving swaps in the stored Authority before writing, and role lookups turn
 * a role string into a numeric authority id before querying.
 */
package com.manager.administration.operation.boimpl;

import com.manager.administration.operation.bo.OperationBo;
import com.manager.administration.utils.Constants;
import com.manager.ddbbaccess.dao.ObjectDao;
import com.manager.mapping.Operation;
import com.manager.mapping.security.Authority;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("operationService")
public class OperationBoImpl implements OperationBo
{
  @Resource(name = "ObjectRepository")
  ObjectDao objectDao;

  public void setObjectDao(ObjectDao objectDao)
  {
    this.objectDao = objectDao;
  }

  /**
   *
   * @param Operation operation
   * @return Operation
   */
  public Operation saveOrUpdate(Operation operation)
  {
    // Needs operation.getAuthority() to be non-null, or a NullPointerException is thrown; the
    // operation then refers to whatever the DAO loads for that authority name, not the caller's
    // Authority object.
    operation.setAuthority((Authority) objectDao.loadByAttribute(Authority.class, "authorityName", operation.getAuthority().getAuthorityName()));
    objectDao.save(operation);
    return operation;
  }

  public List<?> getOperationsList()
  {
    return objectDao.getList(Operation.class);
  }
  /**
   *
   * @param String psRol
   * @return List
   */
  public List getOperationsByRolList(String psRol)
  {
    // ROLE_ADMIN, ROLE_USER and ROLE_MANAGER map to 1, 2 and 3; null or any other string leaves 0,
    // and the query still runs. Example: ROLE_USER gives 2, so operations whose
    // authority.idAuthority is 2 are loaded.
    int rol = 0;
    if(Constants._ROLE_ADMIN.equals(psRol))
      rol = 1;
    else if(Constants._ROLE_USER.equals(psRol))
      rol = 2;
    else if(Constants._ROLE_MANAGER.equals(psRol))
      rol = 3;
    return objectDao.loadListByAttribute(Operation.class, "authority.idAuthority", rol);
  }

  public void deleteOperation(Operation operation)
  {
    objectDao.delete(operation);
  }
}
