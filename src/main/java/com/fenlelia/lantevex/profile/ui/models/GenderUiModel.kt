/*
 * Offers exactly two gender choices for the profile screen, nothing more.
 */
package com.fenlelia.lantevex.profile.ui.models

enum class GenderUiModel {
    MALE,
    FEMALE
}
