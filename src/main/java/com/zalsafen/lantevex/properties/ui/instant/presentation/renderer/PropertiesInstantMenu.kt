/*
 * Fills the given options menu from menu_properties_instant through the activity's menuInflater,
 * then returns the same Menu instance it received.
 */
package com.zalsafen.lantevex.properties.ui.instant.presentation.renderer

import android.view.Menu
import androidx.activity.ComponentActivity
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.properties.view.ui.PropertiesMenu

class PropertiesInstantMenu : PropertiesMenu {
    override fun init(menu: Menu, context: ComponentActivity): Menu {
        context.menuInflater.inflate(R.menu.menu_properties_instant, menu)
        return menu
    }
}
