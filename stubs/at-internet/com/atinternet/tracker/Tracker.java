// Stand-in for the AT Internet tracker (com.atinternet.tracker), which no registry serves: sends nothing, keeps the hits it was asked to send.
package com.atinternet.tracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, Object> config = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<CustomVar> customVars = new ArrayList<>();
    private final List<Map<String, Object>> sentHits = Collections.synchronizedList(new ArrayList<>());
    private Integer visitorId;
    private Integer visitorCategory;

    public Tracker(Context context) {
    }

    public void setSiteId(int siteId, SetConfigCallback callback) {
        setConfig("site", siteId, callback);
    }

    public void setLog(String log, SetConfigCallback callback) {
        setConfig("log", log, callback);
    }

    public void setSecuredLog(String securedLog, SetConfigCallback callback) {
        setConfig("logSSL", securedLog, callback);
    }

    private void setConfig(String key, Object value, SetConfigCallback callback) {
        config.put(key, value);
        if (callback != null) {
            callback.setConfigEnd();
        }
    }

    public Tracker setParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Gestures Gestures() {
        return new Gestures();
    }

    public Screens Screens() {
        return new Screens();
    }

    public CustomVars CustomVars() {
        return new CustomVars();
    }

    public IdentifiedVisitor IdentifiedVisitor() {
        return new IdentifiedVisitor();
    }

    public Map<String, Object> getConfig() {
        return new LinkedHashMap<>(config);
    }

    public List<Map<String, Object>> getSentHits() {
        return new ArrayList<>(sentHits);
    }

    /** Records a hit: its own fields plus the tracker's parameters, custom variables and visitor. */
    void send(Map<String, Object> hit) {
        hit.putAll(params);
        for (CustomVar customVar : customVars) {
            hit.put((customVar.getType() == CustomVar.CustomVarType.App ? "x" : "f") + customVar.getVarId(), customVar.getValue());
        }
        if (visitorId != null) {
            hit.put("idclient", visitorId);
            hit.put("ac", visitorCategory);
        }
        sentHits.add(hit);
    }

    public class Gestures {
        public Gesture add(String name) {
            return new Gesture(name, null, null, null);
        }

        public Gesture add(String name, String chapter1, String chapter2, String chapter3) {
            return new Gesture(name, chapter1, chapter2, chapter3);
        }
    }

    public class Gesture {
        private final Map<String, Object> hit = new LinkedHashMap<>();

        Gesture(String name, String chapter1, String chapter2, String chapter3) {
            hit.put("type", "click");
            hit.put("p", name);
            hit.put("chapter1", chapter1);
            hit.put("chapter2", chapter2);
            hit.put("chapter3", chapter3);
        }

        public Gesture setLevel2(int level2) {
            hit.put("s2", level2);
            return this;
        }

        public void sendNavigation() {
            hit.put("clic", "N");
            send(hit);
        }
    }

    public class Screens {
        public Screen add(String name) {
            return new Screen(name);
        }
    }

    public class Screen {
        private final Map<String, Object> hit = new LinkedHashMap<>();

        Screen(String name) {
            hit.put("type", "screen");
            hit.put("p", name);
        }

        public Screen setChapter1(String chapter) {
            hit.put("chapter1", chapter);
            return this;
        }

        public Screen setChapter2(String chapter) {
            hit.put("chapter2", chapter);
            return this;
        }

        public Screen setChapter3(String chapter) {
            hit.put("chapter3", chapter);
            return this;
        }

        public Screen setLevel2(int level2) {
            hit.put("s2", level2);
            return this;
        }

        public void sendView() {
            send(hit);
        }
    }

    public class CustomVars {
        public CustomVar add(int varId, String value, CustomVar.CustomVarType type) {
            CustomVar customVar = new CustomVar(varId, value, type);
            customVars.add(customVar);
            return customVar;
        }
    }

    public class IdentifiedVisitor {
        public Tracker set(int visitorId, int visitorCategory) {
            Tracker.this.visitorId = visitorId;
            Tracker.this.visitorCategory = visitorCategory;
            return Tracker.this;
        }
    }
}
