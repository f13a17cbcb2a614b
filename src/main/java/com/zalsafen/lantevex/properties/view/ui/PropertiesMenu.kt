/*
 * Contract for preparing an options menu with an activity, returning the menu to use.
 */
package com.zalsafen.lantevex.properties.view.ui

import android.view.Menu
import androidx.activity.ComponentActivity

interface PropertiesMenu {
    fun init(menu: Menu, context: ComponentActivity): Menu
}
