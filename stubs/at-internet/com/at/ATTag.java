// Stand-in for the old AT Internet (XiTi) tag API (com.at), which no registry serves: sends nothing, keeps the tags it was asked to send.
package com.at;

import android.content.Context;

public final class ATTag {
    private static volatile ATTag instance;

    private final String subdomain;
    private final String siteId;
    private final String subsite;

    private ATTag(String subdomain, String siteId, String subsite) {
        this.subdomain = subdomain;
        this.siteId = siteId;
        this.subsite = subsite;
    }

    public static ATTag init(Context context, String subdomain, String siteId, String subsite) {
        instance = new ATTag(subdomain, siteId, subsite);
        return instance;
    }

    public static ATTag getInstance() {
        return instance;
    }

    public String getSiteId() {
        return siteId;
    }
}
