/*
 * Declares a file-private lambda that accepts a Boolean, ignores it and returns Unit.
 */
package com.fenlelia.android.composables.banner

private val BannerScaffoldInfoPreview3: (Boolean) -> Unit = {}
