/*
 * Spring bean userService that forwards each call to the injected ObjectRepository DAO and casts
 * results to User or UserInfo. It keeps no state beyond the DAO reference; User list queries fix
 * User.class, while the attribute, key and merge lookups use whatever entity object the caller
 * passes.
 */
package com.manager.administration.user.boimpl;

import com.manager.administration.user.bo.UserBo;
import com.manager.ddbbaccess.dao.ObjectDao;
import com.manager.mapping.UserInfo;
import com.manager.mapping.security.User;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("userService")
public class UserBoImpl implements UserBo
{
  @Resource(name="ObjectRepository")
  ObjectDao objectDao;

  public User save(User user)
  {
    objectDao.save(user);
    return user;
  }

  public void setObjectDao(ObjectDao objectDao)
  {
    this.objectDao = objectDao;
  }

  public List<?> getUserList()
  {
    return objectDao.getList(User.class);
  }

  public User load(Integer idUser)
  {
    return (User)objectDao.load(User.class, idUser);
  }

  public User saveOrUpdate(User user)
  {
    objectDao.update(user);
    return user;
  }

  public void deleteUser(User user)
  {
    objectDao.delete(user);
  }

  /**
   * The first argument goes to the DAO as the entity to query; if the DAO returns anything other
   * than a User, the cast throws ClassCastException.
   */
  public User loadByAttribute(Object object, String attr, Object value)
  {
      return (User)objectDao.loadByAttribute(object, attr,value);
  }

  public List<?> getListByVisible()
  {
    // Filters on the property fkVisible with Integer 1, while the invoice service uses visible.
    return objectDao.loadListByAttribute(User.class, "fkVisible", new Integer(1));
  }

  public List<?> getListUserByRole()
  {
    return objectDao.getListUserByRole(User.class);
  }

  public UserInfo update(UserInfo userInfo)
  {
    objectDao.update(userInfo);
    return userInfo;
  }

  public UserInfo loadByAttributeInfo(Object object, String attr, Object value)
  {
      return (UserInfo)objectDao.loadByAttribute(object, attr,value);
  }

  /**
   * pk is handed to objectDao.getUserInfo together with the caller's entity object, and the result
   * is cast to UserInfo.
   */
  public UserInfo getUserInfo(Object object, Integer pk)
   {
     return (UserInfo)objectDao.getUserInfo(object, pk);
   }

   public UserInfo getMerge(Object object)
   {
     return (UserInfo)objectDao.merge(object);
   }

   /**
    * Unlike save(User), this returns the DAO's result cast to UserInfo instead of the argument.
    */
   public UserInfo save(UserInfo userInfo)
   {
      return (UserInfo)objectDao.save(userInfo);
   }

   public void deleteUserInfo(UserInfo userInfo)
   {
      objectDao.delete(userInfo);
   }

  public User getMergeUser(User object)
  {
    return (User)objectDao.merge(object);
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
    return objectDao.loadListByAttributeAndVisible(User.class, attr,value, secAttr,secValue);
  }
}
