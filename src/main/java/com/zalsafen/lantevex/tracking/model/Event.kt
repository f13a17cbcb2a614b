/*
 * Defines the set of analytics events, each fixing an event name, an ordered list of key/value
 * properties and a schema version, all passed to the abstract Event constructor. Properties are
 * assembled when an event is created, from literals, enum values or the toArray, toPair and toMap
 * results of tracking models spread into the list. Singleton events build their property array
 * once, while classes build one for each instance. Shared key names live in the companion object,
 * but many events still write keys as literals. The code here only builds event data and sends
 * nothing.
 */
package com.zalsafen.lantevex.tracking.model

import com.zalsafen.lantevex.tracking.model.ads.BasicAdsTrackingModel
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel
import com.zalsafen.lantevex.tracking.model.ads.PropertyDetailAdsTrackingModel
import com.zalsafen.lantevex.tracking.model.discard.DiscardEventTrackingModel
import com.zalsafen.lantevex.tracking.model.favorites.EventFavoritesLists
import com.zalsafen.lantevex.tracking.model.share.IconShareEventTrackingModel

/**
 * Holds an event's name, its properties as ordered key/value pairs and a schema version that
 * defaults to 1. Subclasses reach it in two ways. Passing an array without spread selects the
 * array constructor below, which spreads it into this one and leaves the stored version at 1.
 * Spreading the array and naming a version argument, as FiltersApplied does, sets version here. A
 * subclass that overrides version with its own property makes reads of version return its value,
 * whatever was passed here. Values are Any?, so enums, maps, arrays and nulls pass through
 * unchanged.
 */
abstract class Event(
    val name: String,
    vararg val extraProperties: Pair<String, Any?>,
    open val version: Int = 1
) {

    /**
     * The same event built from an array of pairs.
     */
    constructor(name: String, extraProperties: Array<out Pair<String, Any?>>) : this(name, *extraProperties)

    /**
     * Shared property keys. A constant's name does not always match its value: KEY_FORM_LABEL is
     * "label", KEY_SORT_BY is "order", KEY_PROPERTY_TYPE is "property" and KEY_EMAIL is
     * "user_email".
     */
    companion object {
        const val KEY_AD_PUBLISHER_ID = "ad_publisher_id"
        const val KEY_AD_PUBLISHER_TYPE = "ad_publisher_type"
        const val KEY_AD_TITLE = "ad_title"
        const val KEY_AGENCIES = "agencies"
        const val KEY_ALERT_TYPE = "alert_type"
        const val KEY_AUTH_TYPE = "auth_type"
        const val KEY_BATHROOMS = "bathrooms"
        const val KEY_BATHROOMS_MIN = "bathrooms_min"
        const val KEY_CHANNEL = "channel"
        const val KEY_CITY = "city"
        const val KEY_CITY_ID = "city_id"
        const val KEY_COMPANY = "company"
        const val KEY_COMPONENT_LABEL = "component_label"
        const val KEY_CONFIGURATION = "configuration"
        const val KEY_CONTENT_SHARING = "content_sharing"
        const val KEY_CONVERSION_VALUE = "conversion_value"
        const val KEY_COUNTRY = "country"
        const val KEY_COUNTY = "county"
        const val KEY_DISTRICT = "district"
        const val KEY_DISTRICT_ID = "district_id"
        const val KEY_EMAIL = "user_email"
        const val KEY_ERROR_REASON = "error_reason"
        const val KEY_ERROR_TYPE = "error_type"
        const val KEY_FEATURES = "features"
        const val KEY_FILTERS = "filters"
        const val KEY_FORM_ERROR = "form_error"
        const val KEY_FORM_LABEL = "label"
        const val KEY_FORM_NAME = "form_name"
        const val KEY_HAS_PHONE = "has_phone"
        const val KEY_HIGHLIGHT_TYPE = "highlight_type"
        const val KEY_ID = "id"
        const val KEY_LEAD_TYPE = "lead_type"
        const val KEY_LIST_VIEW = "list_view"
        const val KEY_LOCALITY = "locality"
        const val KEY_LOCALITY_ID = "locality_id"
        const val KEY_MODAL_LABEL = "modal_label"
        const val KEY_MTS2 = "mts2"
        const val KEY_MTS2_MAX = "mts2_max"
        const val KEY_MTS2_MIN = "mts2_min"
        const val KEY_NEIGHBOURHOOD = "neighbourhood"
        const val KEY_NEIGHBOURHOOD_ID = "neighbourhood_id"
        const val KEY_PACK_TYPE = "pack_type"
        const val KEY_PAGE_NAME = "page_name"
        const val KEY_PAGE_TYPE = "page_type"
        const val KEY_PERMISSIONS = "permissions"
        const val KEY_POSITION = "position"
        const val KEY_POSTAL_CODE = "postal_code"
        const val KEY_PRICE = "price"
        const val KEY_PRICE_MAX = "price_max"
        const val KEY_PRICE_MIN = "price_min"
        const val KEY_PRODUCTS = "products"
        const val KEY_PROPERTIES = "properties"
        const val KEY_PROPERTY_SUB = "property_sub"
        // Same value as KEY_PROPERTY_SUB, so either constant yields the "property_sub" key.
        const val KEY_PROPERTY_SUB_TYPE = "property_sub"
        const val KEY_PROPERTY_TYPE = "property"
        const val KEY_PROVINCE = "province"
        const val KEY_PROVINCE_ID = "province_id"
        const val KEY_PUBLISHER_ID = "publisher_id"
        const val KEY_REAL_ESTATE_ID = "realestateadid"
        const val KEY_REGION_LEVEL1 = "region_level1"
        const val KEY_REGION_LEVEL2 = "region_level2"
        const val KEY_REGION_LEVEL2_ID = "region_level2_id"
        const val KEY_ROOMS = "rooms"
        const val KEY_ROOMS_MIN = "rooms_min"
        const val KEY_SEARCH_RESULTS_NUMBER = "search_results_number"
        const val KEY_SEARCH_TERMS = "search_terms"
        const val KEY_SELL_TYPE = "sell_type"
        const val KEY_SORT_BY = "order"
        const val KEY_STREET = "street"
        const val KEY_TRANSACTION = "transaction"
        const val KEY_TRANSACTION_ID = "transaction_id"
    }

    /**
     * Each constant carries an action string, e.g. CALL has action "call_click".
     */
    enum class ActionValue(val action: String) {
        FAVOURITE("favourite_click"),
        EMAIL("email_click"),
        CALL("call_click");
    }

    /**
     * A singleton, so its property array is built once. page_type is PageType.DETAIL converted to
     * a string, while channel takes Channel.ADS.rawValue.
     */
    object DetailShowPromotionTypology : Event(
        "Show Detail NC Button Clicked",
        arrayOf(
            "label" to "show_the_property",
            "page_type" to PageType.DETAIL.toString(),
            "channel" to Channel.ADS.rawValue
        )
    ) {
        /**
         * Overriding in the body makes version read 2, although the array constructor left the
         * base value at 1.
         */
        override val version: Int = 2
    }

    /**
     * As a data class with two private properties, two instances are equal exactly when label and
     * sellType match. page_type and sell_type hold the enum values themselves, not strings, and
     * "ADS".lowercase() gives "ads".
     */
    data class ExploreServiceShowed(
        private val label: String,
        private val sellType: SellType
    ) : Event(
        "Explore Services Showed",
        arrayOf(
            "page_type" to PageType.DETAIL,
            "label" to label,
            "channel" to "ADS".lowercase(),
            "sell_type" to sellType
        )
    )

    /**
     * Both values are caller-supplied strings, and version stays 1.
     */
    class AdDiscardedSuccess(pageType: String, formName: String) : Event(
        "Ad Discarded Success",
        arrayOf("page_type" to pageType, "form_name" to formName)
    )

    /**
     * Properties are the discard model's pairs followed by a products entry, which is a
     * one-element array holding the model's merchan map. The version parameter defaults to 4 and
     * overrides the base value.
     */
    class AdDiscarded(
        discardEventTrackingModel: DiscardEventTrackingModel,
        override val version: Int = 4
    ) : Event(
        "Ad Discarded",
        arrayOf(
            *discardEventTrackingModel.toPair(),
            KEY_PRODUCTS to
                    arrayOf(discardEventTrackingModel.merchan.toMap())
        )
    )

    /**
     * Carries no properties, and every instance has the same content.
     */
    class AdRecovered : Event(
        "Ad Recovered",
        emptyArray()
    )

    /**
     * A fixed banner event: page_type holds PageType.LIST itself and channel becomes "ads".
     */
    object OrientationFilterInfoViewed : Event(
        "Orientation Filter Banner Showed",
        arrayOf(
            "component_label" to "orientation_filter_banner",
            "page_type" to PageType.LIST,
            "channel" to "ADS".lowercase()
        )
    )

    /**
     * Pairs come in this order: list_view, the filter pairs, list_type, the ads pairs, then
     * sell_type read from the ads model. Nothing removes duplicates, so if a model emits a key
     * that is also set here, both pairs stay in the array.
     */
    class ListMatchesLoaded(
        filtersTrackingModel: FiltersTrackingModel,
        adsTrackingModel: BasicAdsTrackingModel
    ) : Event(
        "List Matches Loaded",
        arrayOf(
            KEY_LIST_VIEW to ListView.LIST.toString(),
            *filtersTrackingModel.toArray(),
            "list_type" to ListType.MATCHES.toString(),
            *adsTrackingModel.toArray(),
            "sell_type" to adsTrackingModel.sellType
        )
    )

    /**
     * Built from plain arguments rather than tracking models, with list_view and list_type fixed.
     */
    class ListSuggestedLoaded(
        transaction: String,
        sellType: SellType
    ) : Event(
        "List Suggested Loaded",
        arrayOf(
            KEY_LIST_VIEW to ListView.LIST.toString(),
            "list_type" to ListType.SUGGESTED.toString(),
            KEY_TRANSACTION to transaction,
            "sell_type" to sellType
        )
    )

    /**
     * Same shape as the suggested list, plus the company under KEY_COMPANY ("company").
     */
    class ListMicrositeLoaded(
        transaction: String,
        company: String,
        sellType: SellType
    ) : Event(
        "List Microsite Loaded",
        arrayOf(
            KEY_LIST_VIEW to ListView.LIST.toString(),
            "list_type" to ListType.MICROSITE.toString(),
            KEY_TRANSACTION to transaction,
            KEY_COMPANY to company,
            "sell_type" to sellType
        )
    )

    /**
     * products holds one entry: the merchan's toMap() result with the highlight_type pair from the
     * detail model added via +. sell_type also comes from the detail model.
     */
    class DetailLoaded(
        propertyDetailAdsTrackingModel: PropertyDetailAdsTrackingModel,
        merchan: Merchan.PropertyDetail
    ) : Event(
        "Detail Loaded",
        arrayOf(
            *propertyDetailAdsTrackingModel.toArray(),
            KEY_PRODUCTS to
                    arrayOf(
                        merchan.toMap() + (KEY_HIGHLIGHT_TYPE to propertyDetailAdsTrackingModel.highlightType)
                    ),
            "sell_type" to propertyDetailAdsTrackingModel.sellType
        )
    )

    /**
     * The load of the older favourites screen (all the user's favourites): the favourites lists'
     * event, on that screen's page.
     */
    class ListFavoritesLoaded(sortBy: String) :
        EventFavoritesLists.ListFavoritesLoaded(sortBy, Page.MY_FAVOURITES.toString())

    /**
     * Carries only list_view and list_type, with no filters or sell type.
     */
    class ListRecommendedLoaded : Event(
        "List Recommended Loaded",
        arrayOf(
            KEY_LIST_VIEW to ListView.LIST.toString(),
            "list_type" to ListType.RECOMMENDED.toString()
        )
    )

    /**
     * Pairs are every filter pair, then every ads pair, then sell_type from the ads model. version
     * defaults to 5 and is applied through the overriding property.
     */
    class ListLoaded(
        filtersTrackingModel: FiltersTrackingModel,
        adsTrackingModel: BasicAdsTrackingModel,
        override val version: Int = 5
    ) : Event(
        "List Loaded",
        arrayOf(
            *filtersTrackingModel.toArray(),
            *adsTrackingModel.toArray(),
            KEY_SELL_TYPE to adsTrackingModel.sellType
        )
    )

    /**
     * Takes the same inputs as ListLoaded, but adds no sell_type pair and version defaults to 3.
     */
    class ListMapLoaded(
        filtersTrackingModel: FiltersTrackingModel,
        adsTrackingModel: BasicAdsTrackingModel,
        override val version: Int = 3
    ) : Event(
        "List Map Loaded",
        arrayOf(
            *filtersTrackingModel.toArray(),
            *adsTrackingModel.toArray()
        )
    )

    /**
     * pageType is stored as the enum value and the label is fixed. version defaults to 3.
     */
    class MapDrawClicked(
        pageType: PageType,
        override val version: Int = 3
    ) : Event(
        "Draw Map Clicked",
        arrayOf(
            "page_type" to pageType,
            "label" to "draw_map_link"
        )
    )

    /**
     * Equality between instances follows label, its only property.
     */
    data class GeolocationButtonClicked(
        private val label: String
    ) : Event(
        "Geolocation Button Clicked",
        arrayOf("label" to label)
    )

    /**
     * The share model's pairs come first, then products as a one-element array of its merchan map.
     * version defaults to 5.
     */
    class IconShareClicked(
        iconShareEvent: IconShareEventTrackingModel,
        override val version: Int = 5
    ) : Event(
        "Shared Icon Clicked",
        arrayOf(
            *iconShareEvent.toPair(),
            KEY_PRODUCTS to
                    arrayOf(iconShareEvent.merchan.toMap())
        )
    )

    /**
     * As a data object, it has a single instance and its toString is the object's name. page_type
     * and channel are both "my_account".
     */
    data object ViewAdsClicked : Event(
        "Show Alert Ads Clicked",
        arrayOf(
            "label" to "show_alert_ads",
            "page_type" to "my_account",
            "channel" to "my_account"
        )
    )

    /**
     * Name and label are fixed strings, so every instance carries the same content.
     */
    class OgtContactButtonClicked : Event(
        "VVG Contact Button Clicked",
        arrayOf("label" to "contact_VVG_button_clicked")
    )

    /**
     * Same shape as the contact event, with the landing name and label.
     */
    class OgtLandingButtonClicked : Event(
        "VVG Landing Button Clicked",
        arrayOf("label" to "landing_VVG_button_clicked")
    )

    /**
     * Maps the referrer's three fields to referrer_* keys. The last element comes from toPair
     * called with MarketplaceTrack as receiver scope, on a marketplaceTrack that may be null. It
     * is always one pair in the array, even when no marketplace track is given. version defaults
     * to 1 but is overridable per instance.
     */
    data class DeepLinkOpened(
        private val url: String,
        private val referrerData: ReferrerData,
        private val marketplaceTrack: MarketplaceTrack? = null,
        override val version: Int = 1
    ) : Event(
        "Deep Link Opened",
        arrayOf(
            "url" to url,
            "referrer_name" to referrerData.referrerName,
            "referrer_type" to referrerData.referrerType,
            "referrer_uri_content" to referrerData.referrerUriContent,
            with(MarketplaceTrack) { marketplaceTrack.toPair() }
        )
    ) {
        // An empty companion, giving a receiver to which companion extension functions can be
        // attached.
        companion object
    }

    /**
     * Calls the primary constructor: a copy of the model's pairs is spread as the vararg, and
     * version = 3 is passed directly rather than overridden.
     */
    class DetailClicked(
        trackingModel: ClickPropertyEventTrackingModel
    ) : Event(
        "Detail Clicked",
        *trackingModel.toPair().copyOf(),
        version = 3
    )

    /**
     * A singleton with no properties.
     */
    object DemandEditionButtonClicked : Event(
        "Alert Edit Button Clicked",
        emptyArray()
    )

    /**
     * mapCardType is any string, since nothing here ties it to MapCardType. page_type is
     * PageType.LIST itself and channel is Channel.ADS.rawValue.
     */
    class MapCardShown(
        mapCardType: String
    ) : Event(
        "Card In Map Showed",
        arrayOf(
            "component_label" to mapCardType,
            "page_type" to PageType.LIST,
            "channel" to Channel.ADS.rawValue
        )
    )

    /**
     * Each constant holds a component label, e.g. MINI_DETAIL has type "mini_detail".
     */
    enum class MapCardType(
        val type: String
    ) {
        MINI_CARROUSEL("mini_carrousel"),
        MINI_DETAIL("mini_detail")
    }

    /**
     * The event name is a parameter here, so one class covers several named events. The label is
     * the sole property.
     */
    class MapCardAction(
        name: String,
        label: String
    ) : Event(
        name,
        arrayOf("label" to label)
    )

    data object CommutingTimeJourneyTimeSelected : Event(
        "Journey Time Clicked",
        arrayOf("label" to "commuting_form_journeytime")
    )

    data object CommutingTimeSuggestFormClicked : Event(
        "Suggested Address Clicked",
        arrayOf("label" to "commuting_form_suggested")
    )

    /**
     * Shares its name with CommutingTimeMapButtonClicked, but this one takes page type and
     * position from the caller.
     */
    class CommutingTimeLinkClicked(
        pageType: PageType,
        position: String
    ) : Event(
        "Commute Search Link Clicked",
        arrayOf(
            "page_type" to pageType,
            "label" to "commute_search_link",
            "position" to position
        )
    )

    /**
     * A fixed instance of the commute link event, with page_type PageType.MAP and position
     * "map_button".
     */
    data object CommutingTimeMapButtonClicked : Event(
        "Commute Search Link Clicked",
        arrayOf(
            "page_type" to PageType.MAP,
            "label" to "commute_search_link",
            "position" to "map_button"
        )
    )

    /**
     * Spreads into the primary constructor with version = 3. position defaults to null, and its
     * pair is still added, so a call without it leaves position in the array with a null value.
     */
    class FiltersApplied(
        filters: String,
        position: String? = null
    ) : Event(
        "Filters Applied",
        *arrayOf(
            "filters" to filters,
            "page_type" to PageType.LIST.toString(),
            "position" to position
        ),
        version = 3
    )
    /**
     * As a data class, equality follows pageType, position and configuration. Its spread form
     * passes version 2 straight to the primary constructor.
     */
    data class CommutingTimeShowAdsClicked(
        private val pageType: String,
        private val position: String,
        private val configuration: String
    ) : Event(
        "Commute Search Show Ads Clicked",
        *arrayOf(
            "label" to "show_ads_modal",
            "page_type" to pageType,
            "position" to position,
            "configuration" to configuration
        ),
        version = 2
    )

    /**
     * The source goes under form_name.
     */
    class LinkedAccountSuccess(source: String) : Event(
        "Linked Account",
        arrayOf(KEY_FORM_NAME to source)
    )

    /**
     * KEY_FORM_LABEL's value is "label", so the source goes under label.
     */
    class LinkedAccountClicked(source: String) : Event(
        "Linked Account Clicked",
        arrayOf(KEY_FORM_LABEL to source)
    )

    /**
     * A singleton whose version 2 is passed through the spread form. page_type holds
     * PageType.BENEFITS_OF_LOGIN itself.
     */
    object LoginModalShown : Event(
        "Benefits Of Login Viewed",
        *arrayOf(
            "page_name" to "non_logged_alert_vist_benefits",
            "page_type" to PageType.BENEFITS_OF_LOGIN,
            "channel" to "ADS".lowercase()
        ),
        version = 2
    )

    /**
     * Each constant holds a full event name, e.g. MINI_CARROUSEL has typeName "Mini Carrusel In
     * Map Clicked".
     */
    enum class MapTrackingTypeName(val typeName: String) {
        MINI_CARROUSEL("Mini Carrusel In Map Clicked"),
        MINI_DETAIL("Mini Detail In Map Clicked")
    }

    /**
     * The channel key comes from KEY_CHANNEL and its value becomes "ads". page_type is
     * PageType.PHOTO_GALLERY itself.
     */
    data object CastButtonClicked : Event(
        "Cast Button Clicked",
        arrayOf(KEY_CHANNEL to "ADS".lowercase(),
            "label" to "cast_button_clicked",
            "page_type" to PageType.PHOTO_GALLERY)
    )

    object RecommenderAppClicked : Event(
        "Recommend App Button Clicked",
        arrayOf("label" to "Recommend App Button")
    )

    /**
     * Shares page_type, channel and sell_type with AskAddressShown. Only this clicked event adds a
     * label.
     */
    data class AskAddressClicked(
        private val sellType: SellType
    ) : Event(
        "Ask Exact Address Button Clicked",
        arrayOf(
            "page_type" to PageType.DETAIL,
            "label" to "ask_exact_address",
            "channel" to "ADS".lowercase(),
            "sell_type" to sellType
        )
    )

    data class AskAddressShown(
        private val sellType: SellType
    ) : Event(
        "Ask Exact Address Button Showed",
        arrayOf(
            "page_type" to PageType.DETAIL,
            "channel" to "ADS".lowercase(),
            "sell_type" to sellType
        )
    )

    /**
     * Only a namespace object: it is not an Event itself, but its nested object is.
     */
    object OmnibusBanner {
        /**
         * Named arguments pass an array to extraProperties, which matches the array-taking
         * constructor.
         */
        object LinkClicked : Event(
            name = "Omnibus Banner Clicked",
            extraProperties = arrayOf("label" to "more_information")
        )
    }

    /**
     * A namespace object grouping the two report events. It is not an Event itself.
     */
    object PropertyErrorReported {
        /**
         * isFraud chooses page_type: true gives "dsa_report_fraud" and false gives
         * "dsa_report_error". As a data class, equality follows isFraud and configuration.
         */
        data class Sent(
            private val isFraud: Boolean,
            private val configuration: String
        ) : Event(
            "DSA Report Ad Clicked",
            arrayOf(
                "label" to "dsa_report_ad",
                "channel" to Channel.DSA.rawValue,
                "page_type" to (if (isFraud) "dsa_report_fraud" else "dsa_report_error"),
                "configuration" to configuration
            )
        )

        /**
         * Makes the same page_type choice as Sent, without configuration.
         */
        data class PrivacyClicked(
            private val isFraud: Boolean
        ) : Event(
            "Privacy Link Clicked",
            arrayOf(
                "label" to "privacy_link",
                "channel" to Channel.DSA.rawValue,
                "page_type" to (if (isFraud) "dsa_report_fraud" else "dsa_report_error")
            )
        )
    }

    /**
     * page_type is the literal string "list" here, not PageType.LIST.
     */
    object MapHeatMapClicked : Event(
        "Heatmap Button Clicked",
        arrayOf("label" to "heatmap", "page_type" to "list")
    )

    /**
     * page_name and page_type are both the literal "list", so only sell_type varies.
     */
    class MapPoiClicked(
        sellType: SellType
    ) : Event(
        "Map Poi Clicked",
        arrayOf(
            "sell_type" to sellType,
            "page_name" to "list",
            "page_type" to "list"
        )
    )

    /**
     * The viewed and clicked guest alert events carry identical properties and differ only in
     * name.
     */
    object GuestAlertUpdateViewed : Event(
        "Edit Alert Guest Modal Viewed",
        arrayOf(
            "page_type" to PageType.LIST,
            "channel" to "ADS".lowercase()
        )
    )

    object GuestAlertUpdateEditClicked : Event(
        "Edit Alert Guest Modal Clicked",
        arrayOf(
            "page_type" to PageType.LIST,
            "channel" to "ADS".lowercase()
        )
    )

    object DemandNotAvailableTriggered : Event(
        "Ad Not Available Triggered",
        emptyArray()
    )

    /**
     * A data class whose equality follows label. page_type is PageType.LIST itself.
     */
    data class MapResizeClicked(
        private val label: String
    ) : Event(
        "Map Resize Clicked",
        arrayOf(
            "label" to label,
            "page_type" to PageType.LIST
        )
    )

    /**
     * sell_type is fixed to SellType.NEW_CONSTRUCTION.
     */
    object ShowDescriptionPlanClick : Event(
        "Construction Drawing Button Clicked",
        arrayOf(
            "label" to "construction_drawing_table_clicked",
            "page_type" to PageType.DETAIL,
            "channel" to "ADS".lowercase(),
            "sell_type" to SellType.NEW_CONSTRUCTION
        )
    )

    /**
     * Also fixed to new construction. It mixes literal page strings with Channel.ADS.rawValue.
     */
    object ShowAllFeaturesClicked : Event(
        "Show All Features Clicked",
        arrayOf(
            "sell_type" to SellType.NEW_CONSTRUCTION,
            "page_name" to "detail",
            "page_type" to "detail",
            "label" to "show_all_features",
            "channel" to Channel.ADS.rawValue
        )
    )

    /**
     * userId and email are kept as private properties and also placed under user_id and email.
     * version defaults to 2.
     */
    class SignedOut(
        private val userId: String,
        private val email: String,
        override val version: Int = 2
    ) : Event(
        "Signed Out",
        arrayOf(
            "user_id" to userId,
            "email" to email
        )
    )

    /**
     * provider goes under KEY_AUTH_TYPE ("auth_type") and reason under KEY_ERROR_REASON
     * ("error_reason").
     */
    class LinkAccountError(
        provider: String,
        reason: String
    ) : Event(
        "Link Account Error",
        arrayOf(
            KEY_ERROR_REASON to reason,
            KEY_AUTH_TYPE to provider
        )
    )

    /**
     * The events from here through NewSearchButtonClicked all use channel
     * Channel.MY_ACCOUNT_V2.rawValue. Each uses page_type PageType.MY_ACCOUNT, except
     * NewAdsTabClicked, which uses PageType.NEW_ADS_LIST.
     */
    data object ChatButtonClicked : Event(
        "Chat Button Clicked",
        arrayOf(
            "label" to "chat_clicked",
            "page_type" to PageType.MY_ACCOUNT,
            "channel" to Channel.MY_ACCOUNT_V2.rawValue
        )
    )

    data object MyAlertsTabClicked : Event(
        "My Alerts Tab Clicked",
        arrayOf(
            "label" to "my_alerts_tab_clicked",
            "page_type" to PageType.MY_ACCOUNT,
            "channel" to Channel.MY_ACCOUNT_V2.rawValue
        )
    )

    data object NewAdsTabClicked : Event(
        "New Ads Tab Clicked",
        arrayOf(
            "label" to "new_ads_tab_clicked",
            "page_type" to PageType.NEW_ADS_LIST,
            "channel" to Channel.MY_ACCOUNT_V2.rawValue
        )
    )

    data object FavouriteListsButtonClicked : Event(
        "Favourite Lists Button Clicked",
        arrayOf(
            "label" to "favourite_lists_clicked",
            "page_type" to PageType.MY_ACCOUNT,
            "channel" to Channel.MY_ACCOUNT_V2.rawValue
        )
    )

    data object MyNotificationsButtonClicked : Event(
        "My Notifications Button Clicked",
        arrayOf(
            "label" to "my_notifications_clicked",
            "page_type" to PageType.MY_ACCOUNT,
            "channel" to Channel.MY_ACCOUNT_V2.rawValue
        )
    )

    data object MyProfileButtonClicked : Event(
        "My Profile Button Clicked",
        arrayOf(
            "label" to "my_profile_clicked",
            "page_type" to PageType.MY_ACCOUNT,
            "channel" to Channel.MY_ACCOUNT_V2.rawValue
        )
    )

    data object NewSearchButtonClicked : Event(
        "New Search Button Clicked",
        arrayOf(
            "label" to "new_search_clicked",
            "page_type" to PageType.MY_ACCOUNT,
            "channel" to Channel.MY_ACCOUNT_V2.rawValue
        )
    )

    /**
     * Shares its name with AlertsFeaturesModalShowed, and the two differ only in modal_label.
     * page_type is converted to a string here.
     */
    data object AlertsFeaturesSpotlightShowed : Event(
        "Alert Features Modal Showed",
        arrayOf(
            "channel" to Channel.MY_ACCOUNT_V2.rawValue,
            "modal_label" to "alert_new_feature_available_modal",
            "page_type" to PageType.MY_ACCOUNT.toString()
        )
    )

    data object AlertsFeaturesModalShowed : Event(
        "Alert Features Modal Showed",
        arrayOf(
            "channel" to Channel.MY_ACCOUNT_V2.rawValue,
            "modal_label" to "alert_features_modal",
            "page_type" to PageType.MY_ACCOUNT.toString()
        )
    )

    /**
     * page_type comes first, then the caller's extra pairs in order, and the combined array is
     * spread with version = 2. An extra pair keyed page_type would sit beside the first one rather
     * than replace it.
     */
    class SearchClicked(
        pageType: PageType,
        vararg extraProperties: Pair<String, Any?>
    ) : Event(
        "Search Clicked",
        *arrayOf("page_type" to pageType.toString(), *extraProperties),
        version = 2
    )

    /**
     * The label is where.trackParameter, e.g. Where.Home gives "home". where is also kept as a
     * private property.
     */
    class GenericError(private val where: Where) : Event(
        "Generic Error",
        arrayOf("label" to where.trackParameter)
    ) {
        // Each constant pairs a screen or flow with the label tracked for it.
        enum class Where(val trackParameter: String) {
            Demands("demands"),
            RememberPassword("remember_password"),
            LinkAccounts("link_accounts"),
            SingleEntry("single_entry"),
            DiscardedProperties("discarded_properties"),
            RecoverDiscardedProperty("recover_discarded_property"),
            Favorites("favorites"),
            Home("home"),
            CreateAlert("create_alert"),
            Mortgage("mortgage"),
            AdInsertionConfirmation("ad_insertion_confirmation"),
            DemandMatchesList("demand_matches_list"),
            MyProperties("my_properties"),
            RecommenderList("recommender_list"),
            ReportProperty("report_property"),
            DemandLatestSearches("demand_latest_searches"),
            LatestSearches("latest_searches"),
            LatestSuggestions("latest_suggestions"),
            SuggestedProperty("suggested_property")
        }
    }

    object AppRatingModal : Event(
        "App Rating Modal Showed",
        arrayOf("modal_label" to "app_rating_native_modal_requested")
    )

    /**
     * The label is fixed, the provider goes under auth_type and the position comes from the
     * caller.
     */
    class SendOtpLinkAccountsClicked(
        provider: String,
        position: String
    ) : Event(
        "Unify Account Code Clicked",
        arrayOf(
            "label" to "unify_account_code_clicked",
            "position" to position,
            KEY_AUTH_TYPE to provider
        )
    )

    /**
     * Unlike the code-send event, the label comes from the caller.
     */
    class LinkAccountsWithOtpClicked(
        provider: String,
        label: String
    ) : Event(
        "Unify Account Clicked",
        arrayOf(
            "label" to label,
            KEY_AUTH_TYPE to provider
        )
    )

    /**
     * form_name is FormName.CONSENT_FORM converted to a string.
     */
    class ConsentsFormViewed(provider: String) : Event(
        "Consent Form Showed",
        arrayOf(
            KEY_AUTH_TYPE to provider,
            "form_name" to FormName.CONSENT_FORM.toString()
        )
    )

    class ConsentsFormContinueClicked(
        provider: String,
        configuration: String
    ) : Event(
        "Consent Button Clicked",
        arrayOf(
            KEY_AUTH_TYPE to provider,
            "label" to "consent_clicked",
            "configuration" to configuration
        )
    )

    class ConsentsFormDismissed(provider: String) : Event(
        "Consent Form Closed",
        arrayOf(
            KEY_AUTH_TYPE to provider,
            "label" to "consent_form_closed"
        )
    )

    /**
     * email is kept as a private property, while reason is only placed in the properties under
     * error_reason.
     */
    class ForgotPasswordError(
        private val email: String,
        reason: String
    ) : Event(
        "Request Reset Password Error",
        arrayOf(
            KEY_FORM_NAME to FormName.REQUEST_RESET_PASSWORD_FORM.toString(),
            KEY_ERROR_REASON to reason,
            "email" to email
        )
    )

    /**
     * Uses the same form_name as ForgotPasswordError, so success and error share the form value.
     */
    class RequestResetPasswordSuccess(
        private val email: String
    ) : Event(
        "Request Reset Password",
        arrayOf(
            KEY_FORM_NAME to FormName.REQUEST_RESET_PASSWORD_FORM.toString(),
            "email" to email
        )
    )

    /**
     * Uses the key constants with literal values: page_type "my_inbox", page_name "my_news_inbox"
     * and channel "my_account".
     */
    class NewsInboxViewed : Event(
        "My News Inbox Viewed",
        arrayOf(
            KEY_PAGE_TYPE to "my_inbox",
            KEY_PAGE_NAME to "my_news_inbox",
            KEY_CHANNEL to "my_account"
        )
    )

    /**
     * Through KEY_FORM_LABEL, the value goes under "label", e.g. AlertsBanner gives
     * "activate_notifications_new_alert". page_type is the literal "modal".
     */
    data class NotificationPermissionButtonClicked(
        private val where: Where
    ) : Event(
        "Activate Notifications Button Clicked",
        arrayOf(
            KEY_FORM_LABEL to where.label,
            KEY_PAGE_TYPE to "modal"
        )
    ) {
        // A Where type separate from the modal event's, although two of its labels equal the
        // modal's labels.
        enum class Where(val label: String) {
            AlertsBanner("activate_notifications_new_alert"),
            AlertsModal("activate_notifications_my_alerts"),
            FavoritesModal("activate_notifications_my_favourites"),
        }
    }

    /**
     * Here the label goes under modal_label, unlike the button event, and channel is
     * Channel.ADS.rawValue.
     */
    data class NotificationPermissionModalViewed(
        private val where: Where
    ) : Event(
        "Activate Notifications Modal Viewed",
        arrayOf(
            KEY_CHANNEL to Channel.ADS.rawValue,
            "modal_label" to where.label,
            KEY_PAGE_TYPE to "modal"
        )
    ) {
        enum class Where(val label: String) {
            AlertsModal("activate_notifications_my_alerts"),
            FavoritesModal("activate_notifications_my_favourites")
        }
    }
}
