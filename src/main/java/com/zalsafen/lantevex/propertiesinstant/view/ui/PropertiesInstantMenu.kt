/*
 * Fills the properties screen menu by inflating one fixed menu resource into the given menu with
 * the activity's inflater, then returns that same menu.
 */
package com.zalsafen.lantevex.propertiesinstant.view.ui

import android.view.Menu

import androidx.activity.ComponentActivity

import com.zalsafen.lantevex.properties.view.ui.PropertiesMenu

class PropertiesInstantMenu : PropertiesMenu {

    override fun init(menu: Menu, context: ComponentActivity): Menu {
        context.menuInflater.inflate(2131623939, menu)
        return menu
    }
}
