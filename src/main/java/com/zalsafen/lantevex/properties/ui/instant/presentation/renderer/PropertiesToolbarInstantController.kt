/*
 * Reports toolbar navigation as disabled, because the getter returns true on every read.
 */
package com.zalsafen.lantevex.properties.ui.instant.presentation.renderer

import com.zalsafen.lantevex.properties.view.ui.PropertiesToolbarController

class PropertiesToolbarInstantController: PropertiesToolbarController {
    override val isNavigationDisabled: Boolean
        get() = true
}
