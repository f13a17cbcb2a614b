/*
 * Supplies the web-service password and the base addresses the app calls, each chosen at call time
 * from the build target in ConstantsCompilation.appTarget. Every address getter walks the same
 * chain of AppTarget comparisons and returns a string. Nothing is cached, so changing appTarget
 * changes the next result. Some targets share a host. The LOCAL branch of the handler getter, and
 * most marketplace branches, can be redirected through the lantevex.backend.url system property.
 */
package com.pelvoria.lantevex.v3.constants;

public final class ConstantsWs
{
	/**
	 * Stays null until getPWD_WS runs, which reassigns it on every call before returning it.
	 */
	private static String PWD_WS = null;

    public static String getPWD_WS()
    {
        PWD_WS = "YOUR_WS_PASSWORD";
        return PWD_WS;
    }

    /**
     * Returns the same literal as getPWD_WS but leaves PWD_WS untouched.
     */
    public static String getPWD_WSftc()
    {
    	return "YOUR_WS_PASSWORD";
    }

    public static String getURL()
    {
    	// The branches compare enum constants by identity and together cover all eight AppTarget
    	// values. The final else is reached only when appTarget is null, and it then returns the
    	// PRO address.
    	if(ConstantsCompilation.appTarget == Enums.AppTarget.LOCAL)
    	{
    		return "http://dev-host-1.example:55763/mobile/api/v2.asmx";
    	}
    	else if (ConstantsCompilation.appTarget == Enums.AppTarget.WIL)
    	{
    		return "http://dev-host-2.example:55763/mobile/api/v2.asmx";
    	}
    	else if (ConstantsCompilation.appTarget == Enums.AppTarget.RAUL)
    	{
    		return "http://dev-host-3.example:8001/mobile/api/v2.asmx";
    	}
    	else if(ConstantsCompilation.appTarget == Enums.AppTarget.DEV)
    	{
    		return "http://ws.dev.portal.example/mobile/api/v2.asmx";
    	}
	    else if(ConstantsCompilation.appTarget == Enums.AppTarget.PRE)
    	{
    		return "http://prews.portal.example/mobile/api/v2.asmx";
        }
        else if(ConstantsCompilation.appTarget == Enums.AppTarget.INTEGRA)
        {
            return "http://ws.integra.portal.example/mobile/api/v2.asmx";
        }
        else if (ConstantsCompilation.appTarget == Enums.AppTarget.CALABASH)
        {
            // CALABASH reuses the PRE service host rather than having one of its own.
            return "http://prews.portal.example/mobile/api/v2.asmx";
        }
        else if(ConstantsCompilation.appTarget == Enums.AppTarget.PRO)
    	{
    		return "http://ws.portal.example/mobile/api/v2.asmx";
    	}
    	else
    	{
    		return "http://ws.portal.example/mobile/api/v2.asmx";
    	}
    }
    /**
     * Picks the same host per target as getURL but ends at the /mobile/api folder instead of
     * naming the service file. Only LOCAL differs, taking its host from a system property.
     */
    public static String getURLHandlers()
    {
    	if(ConstantsCompilation.appTarget == Enums.AppTarget.LOCAL)
    	{
    		// The host comes from the lantevex.backend.url system property when set, else from the
    		// built-in default, and /mobile/api is appended directly. A property value ending in a
    		// port such as :9000 therefore becomes that value followed by /mobile/api, so it
    		// should carry no trailing slash or path.
    		return System.getProperty("lantevex.backend.url", "http://203.0.113.10:55763") + "/mobile/api";
    	}
    	else if (ConstantsCompilation.appTarget == Enums.AppTarget.WIL)
    	{
    		return "http://dev-host-2.example:55763/mobile/api";
    	}
    	else if (ConstantsCompilation.appTarget == Enums.AppTarget.RAUL)
    	{
    		return "http://dev-host-3.example:8001/mobile/api";
    	}
    	else if(ConstantsCompilation.appTarget == Enums.AppTarget.DEV)
    	{
    		return "http://ws.dev.portal.example/mobile/api";
    	}
    	else if(ConstantsCompilation.appTarget == Enums.AppTarget.PRE)
    	{
    		return "http://prews.portal.example/mobile/api";
    	}
    	else if(ConstantsCompilation.appTarget == Enums.AppTarget.INTEGRA)
    	{
    		return "http://ws.integra.portal.example/mobile/api";
    	}
        else if (ConstantsCompilation.appTarget == Enums.AppTarget.CALABASH)
        {
            return "http://prews.portal.example/mobile/api";
        }
    	else if(ConstantsCompilation.appTarget == Enums.AppTarget.PRO)
    	{
    		return "http://ws.portal.example/mobile/api";
    	}
    	else
    	{
    		return "http://ws.portal.example/mobile/api";
    	}
    }

    /**
     * Splits targets in two. PRE, PRO and the null fallback use the fixed marketplace host. The
     * other six targets build the address from the lantevex.backend.url property, or its default,
     * plus the dev marketplace path, so that one property redirects all six.
     */
    public static String getURLMarketPLace()
    {
    	if(ConstantsCompilation.appTarget == Enums.AppTarget.LOCAL)
    	{
        	return System.getProperty("lantevex.backend.url", "http://203.0.113.20:8080") + "/dev_marketplace/json_marketplace_list";
    	}
    	else if (ConstantsCompilation.appTarget == Enums.AppTarget.WIL)
    	{
        	return System.getProperty("lantevex.backend.url", "http://203.0.113.20:8080") + "/dev_marketplace/json_marketplace_list";
    	}
        else if (ConstantsCompilation.appTarget == Enums.AppTarget.RAUL)
        {
            return System.getProperty("lantevex.backend.url", "http://203.0.113.20:8080") + "/dev_marketplace/json_marketplace_list";
        }
    	else if(ConstantsCompilation.appTarget == Enums.AppTarget.DEV)
    	{
        	return System.getProperty("lantevex.backend.url", "http://203.0.113.20:8080") + "/dev_marketplace/json_marketplace_list";
    	}
        else if(ConstantsCompilation.appTarget == Enums.AppTarget.PRE)
        {
        	return "http://marketplace.portal.example/json_marketplace_list";
        }
        else if(ConstantsCompilation.appTarget == Enums.AppTarget.INTEGRA)
		{
        	return System.getProperty("lantevex.backend.url", "http://203.0.113.20:8080") + "/dev_marketplace/json_marketplace_list";
		}
        else if (ConstantsCompilation.appTarget == Enums.AppTarget.CALABASH)
        {
            return System.getProperty("lantevex.backend.url", "http://203.0.113.20:8080") + "/dev_marketplace/json_marketplace_list";
        }
    	else if(ConstantsCompilation.appTarget == Enums.AppTarget.PRO)
    	{
        	return "http://marketplace.portal.example/json_marketplace_list";
    	}
    	else
    	{
        	return "http://marketplace.portal.example/json_marketplace_list";
    	}
    }
    //Url imagenes de A tu medida
    public static String getUrlImgBetterForYou()
    {
        // Every branch returns a folder address ending in a slash, so a file name can follow
        // without another separator. INTEGRA has its own image host, PRO and the fallback use the
        // production one, and the rest use development-side hosts.
        if(ConstantsCompilation.appTarget == Enums.AppTarget.LOCAL)
        {
            return "http://m.dev.portal.example/Content/Images/android/";
        }
        else if (ConstantsCompilation.appTarget == Enums.AppTarget.WIL)
        {
            return "http://m.dev.portal.example/Content/Images/android/";
        }
        else if (ConstantsCompilation.appTarget == Enums.AppTarget.RAUL)
        {
            return "http://m.dev.portal.example/Content/Images/android/";
        }
        else if(ConstantsCompilation.appTarget == Enums.AppTarget.DEV)
        {
            return "http://m.pre.portal.example/Content/Images/android/";
        }
        else if(ConstantsCompilation.appTarget == Enums.AppTarget.PRE)
        {
            return "http://m.dev.portal.example/Content/Images/android/";
        }
        else if(ConstantsCompilation.appTarget == Enums.AppTarget.INTEGRA)
        {
            return "http://m.integra.portal.example/Content/Images/android/";
        }
        else if (ConstantsCompilation.appTarget == Enums.AppTarget.CALABASH)
        {
            return "http://m.dev.portal.example/Content/Images/android/";
        }
        else if(ConstantsCompilation.appTarget == Enums.AppTarget.PRO)
        {
            return "http://m.portal.example/Content/Images/android/";
        }
        else
        {
            return "http://m.portal.example/Content/Images/android/";
        }
    }
}
