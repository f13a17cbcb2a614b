/*
 * Starts the post-alert-created screen from any context. The intent and its extras are built by
 * that activity's own createIntent from the given arguments, and no flags are added here.
 */
package com.zalsafen.lantevex.properties.view.navigator

import android.content.Context
import com.zalsafen.lantevex.navigation.property.PostCreatedAlertNavigation
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments
import com.zalsafen.lantevex.properties.view.ui.PostAlertCreatedActivity

class PostCreatedAlertNavigationImpl : PostCreatedAlertNavigation {

    override fun startFrom(context: Context, arguments: PostCreatedAlertArguments) {
        context.startActivity(
            PostAlertCreatedActivity.createIntent(
                context,
                arguments
            )
        )
    }
}
