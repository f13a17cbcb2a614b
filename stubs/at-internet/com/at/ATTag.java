// Stand-in for the old AT Internet (XiTi) tag API (com.at), which no registry serves: sends nothing.
package com.at;

import android.content.Context;

public final class ATTag {
    private ATTag() {
    }

    public static ATTag init(Context context, String subdomain, String siteId, String subsite) {
        return new ATTag();
    }
}
