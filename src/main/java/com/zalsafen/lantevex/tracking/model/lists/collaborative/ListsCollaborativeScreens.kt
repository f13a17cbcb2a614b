/*
 * Groups the tracking screens for collaborative lists. Its one screen is a singleton Screen that
 * carries a display name, a page, the MY_ACCOUNT_V2 channel and a page_type property.
 */
package com.zalsafen.lantevex.tracking.model.lists.collaborative

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

object ListsCollaborativeScreens {
    object BenefitsOfCollaborateViewed : Screen(
        name = "Benefits Of Collaborate Viewed",
        Page.BENEFITS_OF_COLLABORATE,
        channel = Channel.MY_ACCOUNT_V2,
        arrayOf("page_type" to PageType.BENEFITS_OF_LOGIN.toString())
    )
}
