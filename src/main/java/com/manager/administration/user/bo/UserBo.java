/*
 * Contract for the user service over two entities, User and UserInfo, each with save, update,
 * delete, merge and lookup operations; User also has visibility, role and two-attribute list
 * queries. Methods whose first argument is an Object leave the queried entity to the caller
 * instead of fixing it.
 */
package com.manager.administration.user.bo;

import com.manager.mapping.UserInfo;
import com.manager.mapping.security.User;

import java.util.List;

public interface UserBo
{
  public User save(User user);
  public List getUserList();
  public User load(Integer idUser);
  public User saveOrUpdate(User user);
  public void deleteUser(User user);
  public User loadByAttribute(Object object,String attr, Object value);
  public List<?> getListByVisible();
  public List<?> getListUserByRole();

  public UserInfo update(UserInfo userInfo);
  public UserInfo loadByAttributeInfo(Object object,String attr, Object value);
  public UserInfo getUserInfo(Object object,Integer pk);
  public UserInfo getMerge(Object object);
  public UserInfo save(UserInfo userInfo);
  public void deleteUserInfo(UserInfo userInfo);

  public User getMergeUser(User object);

  /**
   *
   * @param String attr
   * @param Object value
   * @param String secAttr
   * @param String secValue
   * @return List
   */
  public List<?> loadListByAttributeAndVisible(String attr, Object value,String secAttr, String secValue);
}
