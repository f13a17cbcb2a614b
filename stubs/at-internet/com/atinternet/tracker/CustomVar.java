// Stand-in for the AT Internet tracker (com.atinternet.tracker), which no registry serves: sends nothing; settings callbacks run at once.
package com.atinternet.tracker;

public class CustomVar {
    public enum CustomVarType { App, Screen }

    CustomVar() {
    }
}
