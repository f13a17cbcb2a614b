/*
 * Pass-through menu setup: returns the given menu unchanged and leaves the activity unused.
 */
package com.zalsafen.lantevex.properties.view.ui

import android.view.Menu
import androidx.activity.ComponentActivity

class PropertiesInstalledMenu : PropertiesMenu {
    override fun init(menu: Menu, context: ComponentActivity): Menu {
        return menu
    }
}
