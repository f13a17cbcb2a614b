/*
 * Caches one ad view per page, keyed by page number, for the adapter.
 */
package com.adapter.renvivan.scmadapter;

import android.view.View;

import com.renvivan.pao.WebViewPAO;

import java.util.LinkedHashMap;

public class PublicitySCM
{
	private LinkedHashMap<Integer, WebViewPAO> listPubli = new LinkedHashMap<Integer, WebViewPAO>(2);

	public void destroy()
	{
		listPubli.clear();
		listPubli = null;
	}

	public boolean loadPublicity(int page)
	{
		boolean alreadyCache = false;
		// On a miss, the page two above, or else two below, is evicted and a null placeholder
		// reserves this page. Scrolling down through pages 0, 1, 2 therefore leaves pages 1 and 2
		// cached.
		if (!listPubli.containsKey(page))
		{
			if (listPubli.containsKey(page + 2))
				listPubli.remove((page + 2));
			else
				listPubli.remove((page - 2));
			listPubli.put(page, null);
		}
		else
			alreadyCache = true;
		return alreadyCache;
	}

	public View getPublicity(int page)
	{
		return listPubli.get(page);
	}

	public void setWebViewPaoToPage(int page, WebViewPAO pao)
	{
		listPubli.put(page, pao);
	}

	public void clearPublicities()
	{
		listPubli.clear();
	}

}
