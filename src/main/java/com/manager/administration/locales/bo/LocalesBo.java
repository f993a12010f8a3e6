/*
 * Contract for reading the list of Locales records.
 */
package com.manager.administration.locales.bo;

import com.manager.mapping.Locales;

import java.util.List;

public interface LocalesBo
{
    public List<Locales> getLocalesList();
}
