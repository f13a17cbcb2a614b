// Stand-in for the old AT Internet (XiTi) tag API (com.at), which no registry serves: sends nothing.
package com.at;

public class ATParams {
    public enum clicType { action, navigation, download, exit }

    public void setClic(clicType type) {
    }

    public void setPage(String page) {
    }

    public void setLevel2(String level2) {
    }

    public void put(String key, String value) {
    }

    public void xt_sendTag() {
    }
}
