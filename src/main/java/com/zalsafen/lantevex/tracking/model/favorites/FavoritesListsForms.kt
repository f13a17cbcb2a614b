/*
 * Defines a closed set of form events for favourites lists. Each subclass fixes its display name
 * and FormName, then passes its extra properties to Form as a vararg array. The version defaults
 * to 1 unless a subclass overrides it.
 */
package com.zalsafen.lantevex.tracking.model.favorites

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Form
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.PageType

sealed class FavoritesListsForms(
    name: String,
    formName: FormName,
    vararg extraProperties: Pair<String, Any?>,
    override val version: Int = 1
) : Form(name, formName, extraProperties) {
    /**
     * Channel and page type are fixed to the account screen, and only the permissions string
     * varies. It reports version 2.
     */
    data class EditFavoriteListShowed(
        private val stringPermissions: String
    ) : FavoritesListsForms(
        "Edit Favourite List Showed",
        FormName.EDIT_FAVOURITE_LIST,
        "channel" to Channel.MY_ACCOUNT_V2.rawValue,
        "page_type" to PageType.MY_ACCOUNT.toString(),
        "permissions" to stringPermissions,
        version = 2
    )

    /**
     * Every pair from the model is spread in, since none are excluded. Channel and the lowercased
     * page type therefore come from the caller.
     */
    data class CreateFavouritesListShowed(
        private val trackingModel: FavoriteAssignationEventTrackingModel
    ) : FavoritesListsForms(
        "Create Favourites List Showed",
        FormName.CREATE_FAVOURITES_LIST,
        *trackingModel.toPair()
    )
}
