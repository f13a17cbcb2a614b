package com.fenlelia.android.extensions.view

import androidx.annotation.StringRes

/** A text given either as it stands or as a string resource, resolved where it is shown. */
sealed interface TextValue

data class RawString(val value: String) : TextValue

data class ResString(@StringRes val value: Int) : TextValue
