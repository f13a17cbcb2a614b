/*
 * Customizes the messaging library's default image resources, replacing only the avatar
 * placeholder with an app drawable.
 */
package com.zalsafen.lantevex.messaging.view.components

import com.fenlelia.messaging.core.common.ui.utils.DefaultMessagingImageResourceProvider
import com.zalsafen.lantevex.baseui.R.drawable

class LantevexMessagingImageResourceProvider : DefaultMessagingImageResourceProvider() {

    override val placeHolderAvatar = drawable.ic_profile_messaging

}
