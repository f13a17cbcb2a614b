/*
 * Contract for showing or hiding a version; showVersion may throw
 * PackageManager.NameNotFoundException.
 */
package com.zalsafen.lantevex.property.ui.view

import android.content.pm.PackageManager

interface DetailAppVersionView {

    @Throws(PackageManager.NameNotFoundException::class)
    fun showVersion()

    fun hideVersion()
}
