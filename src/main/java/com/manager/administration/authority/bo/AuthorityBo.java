/*
 * Declares the read-only lookup of every stored Authority record.
 */
package com.manager.administration.authority.bo;

import com.manager.mapping.security.Authority;

import java.util.List;

public interface AuthorityBo {

    public List<Authority> getAuthorityList();
}
