/*
 * Holds the query and site that the adapter copies into each ad request filter; neither can change
 * after construction.
 */
package com.adapter.renvivan.scmadapter;

import com.renvivan.pao.FilterPAO;

public class ParametersPublicity
{
	private String query;
	private FilterPAO.eSite site;

	public ParametersPublicity(String query, FilterPAO.eSite site) {
		this.query = query;
		this.site = site;
	}

	public FilterPAO.eSite getSite() {
		return site;
	}

	public String getQuery() {
		return query;
	}
}
