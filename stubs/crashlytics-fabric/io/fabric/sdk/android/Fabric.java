// Stand-in for Crashlytics/Answers on Fabric (legacy), which no registry serves: reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
