/*
 * Starts the post-created alert screen from a Context with its arguments and returns nothing.
 */
package com.zalsafen.lantevex.navigation.property

import android.content.Context
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments

interface PostCreatedAlertNavigation {
    fun startFrom(context: Context, arguments: PostCreatedAlertArguments)
}
