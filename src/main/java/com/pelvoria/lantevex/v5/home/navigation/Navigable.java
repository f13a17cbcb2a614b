/*
 * Contract asking whether a given Intent can be handled by the implementer.
 */
package com.pelvoria.lantevex.v5.home.navigation;

import android.content.Intent;

public interface Navigable {
    boolean canNavigate(Intent intent);
}
