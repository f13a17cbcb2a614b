// Stand-in for the Swrve SDK (old GCM-era API), which no registry serves: sends nothing, keeps the events and user attributes it was given.
package com.swrve.sdk.config;

public class SwrveConfig {
    private SwrveStack selectedStack = SwrveStack.US;
    private String senderId;

    public void setSelectedStack(SwrveStack selectedStack) {
        this.selectedStack = selectedStack;
    }

    public SwrveStack getSelectedStack() {
        return selectedStack;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderId() {
        return senderId;
    }
}
