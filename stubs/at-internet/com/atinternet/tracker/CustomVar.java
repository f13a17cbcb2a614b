// Stand-in for the AT Internet tracker (com.atinternet.tracker), which no registry serves: sends nothing, keeps the hits it was asked to send.
package com.atinternet.tracker;

public class CustomVar {
    public enum CustomVarType { App, Screen }

    private final int varId;
    private final String value;
    private final CustomVarType type;

    CustomVar(int varId, String value, CustomVarType type) {
        this.varId = varId;
        this.value = value;
        this.type = type;
    }

    public int getVarId() {
        return varId;
    }

    public String getValue() {
        return value;
    }

    public CustomVarType getType() {
        return type;
    }
}
