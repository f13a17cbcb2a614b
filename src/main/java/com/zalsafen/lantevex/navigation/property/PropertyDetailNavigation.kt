/*
 * Opens property detail for a result tied to requestCode; callers must pass clientId and index,
 * even when they are null.
 */
package com.zalsafen.lantevex.navigation.property

import android.app.Activity
import com.zalsafen.lantevex.navigation.property.model.PropertyDetailArguments

interface PropertyDetailNavigation {
    fun startForResultFrom(
        activity: Activity,
        requestCode: Int,
        arguments: PropertyDetailArguments,
        clientId: String?,
        index: Int?,
    )
}
