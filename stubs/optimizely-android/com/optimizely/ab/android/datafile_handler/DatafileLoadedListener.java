// Stand-in for the Optimizely Android SDK module android-datafile-handler, which no registry serves (android-sdk and core-api are served): what the datafile worker calls.
package com.optimizely.ab.android.datafile_handler;

public interface DatafileLoadedListener {
    void onDatafileLoaded(String dataFile);
}
