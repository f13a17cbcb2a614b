// Stand-in for the Swrve SDK (old GCM-era API), which no registry serves: sends nothing.
package com.swrve.sdk.config;

public class SwrveConfig {
    public void setSelectedStack(SwrveStack selectedStack) {
    }

    public void setSenderId(String senderId) {
    }
}
