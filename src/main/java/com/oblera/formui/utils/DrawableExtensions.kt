@file:JvmName("DrawableExtensions")

package com.oblera.formui.utils

import android.graphics.drawable.Drawable

/** A drawable of its own (own state and colour filter) built from the same constant state. */
fun Drawable.clone(): Drawable = constantState?.newDrawable()?.mutate() ?: this
