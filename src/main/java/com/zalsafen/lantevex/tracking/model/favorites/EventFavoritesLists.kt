/*
 * Defines the analytics events fired from the favourites lists screens as named events carrying
 * key–value property pairs, which are handed to the Event base class as its name and properties.
 * Fixed interactions are singleton objects with constant properties. Events that depend on runtime
 * input are classes whose constructor arguments fill in the sort order, page name, labels, error
 * reasons or the pairs from a FavoriteAssignationEventTrackingModel. Only some declarations extend
 * the sealed EventFavoritesLists type; the rest extend Event directly, so they sit here but fall
 * outside its hierarchy and its version override. The enums at the end supply the lowercase
 * strings sent as label and error_reason values.
 */
package com.zalsafen.lantevex.tracking.model.favorites

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.ListType
import com.zalsafen.lantevex.tracking.model.ListView
import com.zalsafen.lantevex.tracking.model.Page

/**
 * Spreads the property array into Event's property list and keeps the version argument for the
 * override below; no subtype in this file passes a version, so each of them reports 3. Because the
 * class is sealed, a when over EventFavoritesLists covers only the subtypes declared with it as
 * supertype, not the nested classes that extend Event directly.
 */
sealed class EventFavoritesLists(name: String, extraProperties: Array<Pair<String, *>>, version: Int = 3) :
    Event(name, *extraProperties) {

    override val version: Int = version

    /**
     * Data objects give a readable toString and stable equality; the three filter events differ
     * only in name and label, and all are reported with the my-account page and the MY_ACCOUNT_V2
     * channel.
     */
    data object FilteredAllFavouritesClicked :
        EventFavoritesLists(
            name = "Filtered All Favourites Clicked",
            extraProperties = arrayOf(
                "page_type" to Page.MY_ACCOUNT,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "label" to Label.FILTERED_ALL.text
            )
        )

    data object FilteredNonContactedFavouritesClicked :
        EventFavoritesLists(
            name = "Filtered Non Contacted Favourites Clicked",
            extraProperties = arrayOf(
                "page_type" to Page.MY_ACCOUNT,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "label" to Label.FILTERED_NON_CONTACTED.text
            )
        )

    data object FilteredContactedFavouritesClicked :
        EventFavoritesLists(
            name = "Filtered Contacted Favourites Clicked",
            extraProperties = arrayOf(
                "page_type" to Page.MY_ACCOUNT,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "label" to Label.FILTERED_CONTACTED.text
            )
        )

    data object NewSearchButtonClicked :
        EventFavoritesLists(
            name = "New Search Button Clicked",
            extraProperties = arrayOf(
                "page_type" to Page.MY_ACCOUNT,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "label" to Label.START_NEW_SEARCH.text
            )
        )

    /**
     * Extends Event directly, so it is not an EventFavoritesLists subtype; sortBy is sent as the
     * order property and pageName as page_name, both as given. Being open, it can be subclassed
     * with the same name and properties.
     */
    open class ListFavoritesLoaded(sortBy: String, pageName: String) :
        Event(
            name = "List Favourites Loaded",
            extraProperties = arrayOf(
                "list_view" to ListView.LIST.toString(),
                "list_type" to ListType.FAVOURITES.toString(),
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "order" to sortBy,
                "page_name" to pageName
            )
        )

    /**
     * Map counterpart of ListFavoritesLoaded; it takes no arguments, so it carries no order or
     * page_name.
     */
    object MapFavoritesListLoaded :
        Event(
            name = "List Favourites Map Loaded",
            extraProperties = arrayOf(
                "list_view" to ListView.MAP.toString(),
                "list_type" to ListType.FAVOURITES.toString(),
                "channel" to Channel.MY_ACCOUNT_V2.rawValue
            )
        )

    object SuggestedFavouriteListButtonClicked :
        Event(
            name = "Suggested Favourite List Button Clicked",
            extraProperties = arrayOf(
                "page_type" to Page.MY_ACCOUNT,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "label" to Label.ADD_NEW_SUGGESTED_LIST.text
            )
        )

    object EditFavoriteClicked :
        Event(
            name = "Edit Favourite Button Clicked",
            extraProperties = arrayOf(
                "page_type" to Page.LIST,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "label" to Label.EDIT_FAVORITE.text
            )
        )

    /**
     * All properties come from the tracking model's pairs; no page_type, channel or label is added
     * here, unlike the neighbouring events.
     */
    class FavoriteMovedSuccess(trackingModel: FavoriteAssignationEventTrackingModel) :
        Event(
            name = "Favourite Moved Success",
            extraProperties = trackingModel.toPair()
        )

    object FavouriteListRemoved :
        Event(
            name = "Favourite List Removed",
            extraProperties = arrayOf(
                "page_type" to Page.MY_ACCOUNT,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue
            )
        )

    object LongPressFavoritesListClicked :
        Event(
            name = "Longpress Favourites List Clicked",
            extraProperties = arrayOf(
                "page_type" to Page.MY_ACCOUNT,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "label" to Label.LONG_PRESS_FAVORITES_LISTS.text
            )
        )

    object ShareFavoritesListIconClicked :
        Event(
            name = "Share Favourites List Clicked",
            extraProperties = arrayOf(
                "page_type" to Page.MY_ACCOUNT,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "label" to Label.SHARE_FAVORITES_LIST_ICON.text
            )
        )

    /**
     * This and the two icon events share the event name Share Favourites List Clicked, so only the
     * label value tells a list click from a list icon or detail icon click.
     */
    object ShareFavoritesListClicked :
        Event(
            name = "Share Favourites List Clicked",
            extraProperties = arrayOf(
                "page_type" to Page.MY_ACCOUNT,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "label" to Label.SHARE_FAVORITES_LIST.text
            )
        )

    object ShareFavoritesListDetailIconClicked :
        Event(
            name = "Share Favourites List Clicked",
            extraProperties = arrayOf(
                "page_type" to Page.MY_ACCOUNT,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "label" to Label.SHARE_FAVORITES_LIST_DETAIL_ICON.text
            )
        )

    /**
     * With the default null, the event still carries a label key whose value is null; callers pass
     * the form label to fill it.
     */
    class EditFavoriteModalClicked(formLabel: String? = null) :
        Event(
            name = "Edit Favourite Modal Button Clicked",
            extraProperties = arrayOf(
                "page_type" to Page.LIST,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "label" to formLabel
            )
        )

    /**
     * Takes the properties as a vararg so subclasses can list pairs inline, then repacks them with
     * arrayOf(*extraProperties) into the array EventFavoritesLists expects; the version stays at
     * the default 3.
     */
    sealed class EditFavoriteList(name: String, vararg extraProperties: Pair<String, Any?>) :
        EventFavoritesLists(
            name = name,
            extraProperties = arrayOf(*extraProperties)
        ) {
        // page_type here is the literal my_account produced by lowercase(), not the Page value the
        // click events use; error_reason carries the enum's reason string, so LIST_EXISTS sends
        // list_exists.
        class Error(errorReason: ErrorReason) : EditFavoriteList(
            name = "Edit Favourite List Error",
            "form_name" to FormName.EDIT_FAVOURITE_LIST,
            "channel" to Channel.MY_ACCOUNT_V2.rawValue,
            "page_type" to "MY_ACCOUNT".lowercase(),
            "error_reason" to errorReason.reason
        )

        data object Success :
            EditFavoriteList(
                name = "Edit Favourite List Success",
                "form_name" to FormName.EDIT_FAVOURITE_LIST,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "page_type" to "MY_ACCOUNT".lowercase()
            )
    }

    /**
     * Same vararg repacking as EditFavoriteList; two more subtypes live in CreateNewSuggestedList,
     * so a when over CreateNewList must handle those as well.
     */
    sealed class CreateNewList(name: String, vararg extraProperties: Pair<String, Any?>) :
        EventFavoritesLists(
            name = name,
            extraProperties = arrayOf(*extraProperties)
        ) {
        /**
         * Pairs keep their order: form_name first, then the tracking model's pairs in the order
         * toPair returns them, then error_reason.
         */
        class Error(trackingModel: FavoriteAssignationEventTrackingModel, errorReason: ErrorReason) :
            CreateNewList(
                name = "Create Favourites List Error",
                "form_name" to FormName.CREATE_FAVOURITES_LIST,
                *trackingModel.toPair(),
                "error_reason" to errorReason.reason
            )

        class Success(trackingModel: FavoriteAssignationEventTrackingModel) :
            CreateNewList(
                name = "Create Favourites List Success",
                "form_name" to FormName.CREATE_FAVOURITES_LIST,
                *trackingModel.toPair()
            )
    }

    /**
     * Holds no state and only groups two classes that extend CreateNewList under the same event
     * names as CreateNewList.Error and Success, so the form_name value
     * CREATE_SUGGESTED_FAVOURITES_LIST is what separates suggested-list creation from normal
     * creation in the sent data.
     */
    object CreateNewSuggestedList {
        class Error(errorReason: ErrorReason) :
            CreateNewList(
                name = "Create Favourites List Error",
                "form_name" to FormName.CREATE_SUGGESTED_FAVOURITES_LIST,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "page_type" to "MY_ACCOUNT".lowercase(),
                "error_reason" to errorReason.reason
            )

        /**
         * Without a tracking model, these suggested-list events set channel and page_type
         * themselves, in the same way as the EditFavoriteList events.
         */
        data object Success :
            CreateNewList(
                name = "Create Favourites List Success",
                "form_name" to FormName.CREATE_SUGGESTED_FAVOURITES_LIST,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "page_type" to "MY_ACCOUNT".lowercase(),
            )
    }

    /**
     * The label pair comes before the tracking model's pairs; this event sets no page_type or
     * channel itself, so any such keys come only from toPair.
     */
    class AddNewListClicked(trackingModel: FavoriteAssignationEventTrackingModel) :
        EventFavoritesLists(
            name = "Add New List Button Clicked",
            extraProperties = arrayOf(
                "label" to Label.ADD_NEW_LIST.text,
                *trackingModel.toPair()
            )
        )

    class CollaborateFavoritesModalClicked(label: CollaborativeModalLabel) :
        Event(
            name = "Collaborate Favourites Modal Clicked",
            extraProperties = arrayOf(
                "page_type" to Page.MY_ACCOUNT,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "label" to label.text
            )
        )

    /**
     * Each reason string is sent unchanged as the error_reason property of the Error events above.
     */
    enum class ErrorReason(val reason: String) {
        INVALID_NAME("invalid_name"),
        SERVER_ERROR("server_error"),
        LIST_EXISTS("list_exists")
    }

    /**
     * The chosen value's label becomes the label property of RemoveFavouriteListClicked, telling
     * cancel apart from remove_list.
     */
    enum class RemoveFavoritesListLabel(val label: String) {
        CANCEL("cancel"),
        REMOVE_LIST("remove_list")
    }

    class RemoveFavouriteListClicked(removeFavorite: RemoveFavoritesListLabel) :
        Event(
            name = "Remove Favourite List Clicked",
            extraProperties = arrayOf(
                "page_type" to Page.MY_ACCOUNT,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "label" to removeFavorite.label
            )
        )

    /**
     * Shared label values for the click events; the text, not the enum name, is what gets sent, so
     * renaming a constant leaves the reported data unchanged, but editing its text changes it.
     */
    enum class Label(val text: String) {
        FILTERED_ALL("filtered_all"),
        FILTERED_NON_CONTACTED("filtered_non_contacted"),
        FILTERED_CONTACTED("filtered_contacted"),
        ADD_NEW_LIST("add_new_list"),
        START_NEW_SEARCH("start_new_search"),
        EDIT_FAVORITE("edit_favourite"),
        SHARE_FAVORITES_LIST("share_favourites_list"),
        SHARE_FAVORITES_LIST_ICON("share_favourites_list_icon"),
        SHARE_FAVORITES_LIST_DETAIL_ICON("share_favourites_list_detail_icon"),
        LONG_PRESS_FAVORITES_LISTS("longpress_favourites_lists"),
        ADD_NEW_SUGGESTED_LIST("add_new_suggested_list"),
        MOVE_FAVOURITE("move_favourite"),
        FAVOURITE_PARTIAL_REMOVAL("favourite_partial_removal")
    }

    /**
     * The selected option is sent as the label of CollaborateFavoritesModalClicked.
     */
    enum class CollaborativeModalLabel(val text: String) {
        COLLABORATE_LIST("collaborate_list"),
        SHARE_LIST("share_list"),
        CLOSE_MODAL("close_modal")
    }

}
