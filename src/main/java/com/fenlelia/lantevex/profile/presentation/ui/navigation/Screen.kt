/*
 * Names the profile settings routes; each name is its route string.
 */
package com.fenlelia.lantevex.profile.presentation.ui.navigation

enum class Screen {
    ProfileSettings,
    ChangePassword,
}
