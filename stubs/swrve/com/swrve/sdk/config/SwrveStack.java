// Stand-in for the Swrve SDK (old GCM-era API), which no registry serves: sends nothing.
package com.swrve.sdk.config;

public enum SwrveStack { US, EU }
