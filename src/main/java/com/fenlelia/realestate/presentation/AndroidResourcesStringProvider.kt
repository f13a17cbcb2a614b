package com.fenlelia.realestate.presentation

import android.content.Context

/**
 * [StringProvider] backed by the Android resources.
 *
 * Parameter:
 *
 * context: Context - The Android context used to access string and plural string resources.
 */
class AndroidResourcesStringProvider(private val context: Context) : StringProvider {

    /**
     * Retrieves a string value from the application's resources based on the specified [resourceId].
     * Optionally, formats the string using provided [formatArgs].
     */
    override fun getString(resourceId: Int, vararg formatArgs: Any): String {
        // The spread operator passes each argument separately, not the whole array as a single
        // placeholder value.
        return context.getString(resourceId, *formatArgs)
    }

    /**
     * Retrieves a quantity string from the application's resources based on the specified [resourceId],
     * [quantity], and optional [formatArgs].
     */
    override fun getQuantityString(resourceId: Int, quantity: Int, vararg formatArgs: Any): String {
        // quantity only picks the plural form for the locale. formatArgs fill the placeholders, so
        // a count shown in the text must also be passed there.
        return context.resources.getQuantityString(
            resourceId,
            quantity,
            *formatArgs
        )
    }
}
