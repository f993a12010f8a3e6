/*
 * Service that answers authority lookups by asking the shared ObjectDao for all Authority rows.
 */
package com.manager.administration.authority.boimpl;

import com.manager.administration.authority.bo.AuthorityBo;
import com.manager.ddbbaccess.dao.ObjectDao;
import com.manager.mapping.security.Authority;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * The unchecked suppression covers getAuthorityList returning a raw List where the interface
 * promises List<Authority>.
 */
@SuppressWarnings("unchecked")
@Service("authorityService")
public class AuthorityBoImpl implements AuthorityBo {

    /**
     * Filled by the container from the bean named ObjectRepository; the setter below lets tests or
     * wiring code swap it.
     */
    @Resource(name = "ObjectRepository")
    ObjectDao objectDao;

    /**
     * @param objectDao
     *            the objectDao to set
     */
    public void setObjectDao(final ObjectDao objectDao) {
	this.objectDao = objectDao;
    }

    @Override
    public List getAuthorityList() {
	return objectDao.getList(Authority.class);
    }
}
