package com.fenlelia.houston.android_experiment_sdk;

public final class R {
    private R() {}
}
