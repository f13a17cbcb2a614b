/*
 * Builds the share payload for a favorites list. The payload holds a localized message that names
 * the list, followed by a space and the list URL, and a shared social-network title.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.share.model.ShareArgument

class FavoritesListSharedUrlMapper(private val stringProvider: StringProvider) {

    /**
     * isCollaborative defaults to false, so callers that omit it get the plain shared-list
     * message. With url "u" and list "Home", the text is the formatted message for Home plus " u".
     */
    fun map(url: String, listName: String, isCollaborative: Boolean = false): ShareArgument {
        return ShareArgument(
            genericSharingText = getGenericSharingText(isCollaborative, listName) + " " + url,
            title = stringProvider.getString(R.string.SharedSocialNetworkTitle),
        )
    }

    /**
     * Both branches format listName into a favorites-module string; the names are fully qualified
     * because the imported R is the baseui one.
     */
    private fun getGenericSharingText(isCollaborative: Boolean, listName: String): String {
        return if (isCollaborative) {
            stringProvider.getString(com.zalsafen.lantevex.favorites.ui.R.string.list_collaborative_invitation_message, listName)
        } else {
            stringProvider.getString(com.zalsafen.lantevex.favorites.ui.R.string.favorites_list_shared_message, listName)
        }
    }
}
