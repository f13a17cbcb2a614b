/*
 * Keeps a private no-op lambda of type () -> Unit, callable only here.
 */
package com.fenlelia.android.composables.banner

private val BannerScaffoldNeutralPreview4: () -> Unit = {}
