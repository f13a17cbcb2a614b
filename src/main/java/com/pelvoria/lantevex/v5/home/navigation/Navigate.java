/*
 * Adds navigateTo for an Intent to the canNavigate check from Navigable.
 */
package com.pelvoria.lantevex.v5.home.navigation;

import android.content.Intent;

public interface Navigate extends Navigable {
    void navigateTo(Intent intent);
}
