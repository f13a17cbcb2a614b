package com.pelvoria.lantevex.v3.constants;

import com.pelvoria.lantevex.BuildConfig;
import com.pelvoria.lantevex.v5.tracker.XitiTracker;

/**
 * Where the old screens' XiTi tag (ATTag) sends its hits: the collection log the v5 XitiTracker
 * also uses and the build's XiTi site.
 */
public class ConstantsTracker {

	public static final String SUBDOMAIN = XitiTracker.LOG;

	/** No level-2 site: hits go to the site itself. */
	public static final String SUBSITE = "";

	public static String getSITEID() {
		return String.valueOf(BuildConfig.XITI_SITEID);
	}
}
