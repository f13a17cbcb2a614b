/*
 * Replaces only the placeholder avatar of the default messaging image provider with this app's
 * profile drawable.
 */
package com.fenlelia.lantevex.messaging.presentation.components

import com.fenlelia.messaging.core.common.ui.utils.DefaultMessagingImageResourceProvider
import com.zalsafen.lantevex.baseui.R

class LantevexMessagingImageResourceProvider : DefaultMessagingImageResourceProvider() {

    override val placeHolderAvatar: Int = R.drawable.ic_profile_messaging

}
