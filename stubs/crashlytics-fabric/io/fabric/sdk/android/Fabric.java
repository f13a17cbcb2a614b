// Stand-in for Crashlytics/Answers on Fabric (legacy), which no registry serves: reports nothing, keeps the keys, errors and events it was given.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Fabric {
    private static volatile List<Kit> kits = Collections.emptyList();

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        Fabric.kits = Collections.unmodifiableList(Arrays.asList(kits));
    }

    public static List<Kit> getKits() {
        return kits;
    }
}
