// Stand-in for the Optimizely Android SDK module android-shared, which no registry serves (android-sdk and core-api are served): what the datafile worker calls.
package com.optimizely.ab.android.shared;

/** Where a project's datafile lives and the key its cached copy is stored under. */
public class DatafileConfig {
    private final String projectId;
    private final String sdkKey;
    private final String environmentKey;

    public DatafileConfig(String projectId, String sdkKey, String environmentKey) {
        this.projectId = projectId;
        this.sdkKey = sdkKey;
        this.environmentKey = environmentKey;
    }

    public String getKey() {
        return sdkKey != null ? sdkKey : projectId;
    }

    public String getUrl() {
        return null;
    }

    public String toJSONString() {
        return null;
    }
}
