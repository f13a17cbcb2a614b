/*
 * Two feature rendering modes: basics only, or all.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

enum class DetailFeaturesRenderType {
    ONLY_BASICS, ALL
}
