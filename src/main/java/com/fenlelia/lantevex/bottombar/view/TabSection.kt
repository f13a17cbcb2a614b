/*
 * Lists the sections a bottom-bar view reports through its tabSection value.
 */
package com.fenlelia.lantevex.bottombar.view

enum class TabSection {
    SearchHome,
    SearchPropertiesList,
    SearchPropertiesMap,
    MoreSection,
    Other
}
