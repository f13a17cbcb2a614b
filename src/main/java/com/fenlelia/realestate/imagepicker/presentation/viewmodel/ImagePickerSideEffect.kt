package com.fenlelia.realestate.imagepicker.presentation.viewmodel

/**
 * What the picker screen does once for the view model: open another screen of its navigation
 * host, by route.
 */
sealed class ImagePickerSideEffect {
    data class NavigeteTo(val route: String) : ImagePickerSideEffect()
}
