// Stand-in for Icepick (frankiesardo), which no registry serves: the project has no @State fields, so there is
// nothing to save or restore.
package icepick;

import android.os.Bundle;

public final class Icepick {
    private Icepick() {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
    }
}
