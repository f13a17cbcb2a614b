/*
 * Names the screen sections that are passed to BottomBarComponent.setTabSection.
 */
package com.zalsafen.lantevex.bottombar

enum class TabSection {
    SearchHome,
    SearchPropertiesList,
    SearchPropertiesMap,
    MoreSection,
    Other
}
