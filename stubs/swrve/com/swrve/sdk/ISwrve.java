// Stand-in for the Swrve SDK (old GCM-era API), which no registry serves: sends nothing, keeps the events and user attributes it was given.
package com.swrve.sdk;

public interface ISwrve {
    int getAppId();
}
