// Stand-in for the AT Internet tracker (com.atinternet.tracker), which no registry serves: sends nothing; settings callbacks run at once.
package com.atinternet.tracker;

import android.content.Context;

public class Tracker {
    public Tracker(Context context) {
    }

    public void setSiteId(int siteId, SetConfigCallback callback) {
        done(callback);
    }

    public void setLog(String log, SetConfigCallback callback) {
        done(callback);
    }

    public void setSecuredLog(String securedLog, SetConfigCallback callback) {
        done(callback);
    }

    private static void done(SetConfigCallback callback) {
        if (callback != null) {
            callback.setConfigEnd();
        }
    }

    public Tracker setParam(String key, String value) {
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

    public class Gestures {
        public Gesture add(String name) {
            return new Gesture();
        }

        public Gesture add(String name, String chapter1, String chapter2, String chapter3) {
            return new Gesture();
        }
    }

    public class Gesture {
        public Gesture setLevel2(int level2) {
            return this;
        }

        public void sendNavigation() {
        }
    }

    public class Screens {
        public Screen add(String name) {
            return new Screen();
        }
    }

    public class Screen {
        public Screen setChapter1(String chapter) {
            return this;
        }

        public Screen setChapter2(String chapter) {
            return this;
        }

        public Screen setChapter3(String chapter) {
            return this;
        }

        public Screen setLevel2(int level2) {
            return this;
        }

        public void sendView() {
        }
    }

    public class CustomVars {
        public CustomVar add(int varId, String value, CustomVar.CustomVarType type) {
            return new CustomVar();
        }
    }

    public class IdentifiedVisitor {
        public Tracker set(int visitorId, int visitorCategory) {
            return Tracker.this;
        }
    }
}
