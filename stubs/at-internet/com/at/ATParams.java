// Stand-in for the old AT Internet (XiTi) tag API (com.at), which no registry serves: sends nothing, keeps the tags it was asked to send.
package com.at;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ATParams {
    public enum clicType { action, navigation, download, exit }

    private static final List<Map<String, String>> sentTags = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, String> params = new LinkedHashMap<>();

    public void setClic(clicType type) {
        params.put("clic", type.name());
    }

    public void setPage(String page) {
        params.put("p", page);
    }

    public void setLevel2(String level2) {
        params.put("s2", level2);
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void xt_sendTag() {
        sentTags.add(new LinkedHashMap<>(params));
    }

    public static List<Map<String, String>> getSentTags() {
        return new ArrayList<>(sentTags);
    }
}
