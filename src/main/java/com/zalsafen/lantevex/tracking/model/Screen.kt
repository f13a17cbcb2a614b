/*
 * Defines a closed catalogue of screen-view tracking events, each a fixed set of event name, Page,
 * Channel, extra key/value properties and a version number. Each nested subclass passes these
 * values straight to the base constructor, so creating or referencing one yields a complete event
 * with nothing computed later. Classes that take arguments fold them into the properties or into
 * the chosen Page: a property id, an auth provider or a fraud flag. Events that need no input are
 * plain objects, shared as single instances. Many events reuse a name such as "Page Viewed" and
 * differ only in Page, Channel and page_type.
 */
package com.zalsafen.lantevex.tracking.model

/**
 * Base for every screen event. All fields are fixed at construction except version, which defaults
 * to 1 and is a mutable var. extraProperties values are typed Any, so an entry can hold a plain
 * string or a nested structure, as the products entries do. The array is stored as given and stays
 * mutable.
 */
abstract class Screen(
    val name: String,
    val pageName: Page,
    val channel: Channel,
    val extraProperties: Array<Pair<String, Any>>,
    open var version: Int = 1
) {

    /**
     * Property keys shared by the subclasses below; page_name, list_view and list_type are written
     * as literals instead.
     */
    companion object {
        const val KEY_PRODUCTS = "products"
        const val KEY_AUTH_TYPE = "auth_type"
        const val KEY_PROPERTY_ID = "id"
        const val KEY_FORM_NAME = "form_name"
        const val KEY_PAGE_TYPE = "page_type"
    }

    /**
     * Sent under the generic "Page Viewed" name, so the CONFIRM_DELETE_AD page is what
     * distinguishes it.
     */
    class AdDeletionConfirmationViewed : Screen(
        "Page Viewed",
        Page.CONFIRM_DELETE_AD,
        Channel.MY_ACCOUNT,
        arrayOf(KEY_PAGE_TYPE to PageType.MY_ACCOUNT.toString())
    )

    class AdInsertionViewed : Screen(
        "Ad Insertion Viewed", Page.AD_INSERTION,
        Channel.AD_POST, arrayOf(KEY_PAGE_TYPE to PageType.PTA.toString())
    )

    class AdModificationViewed : Screen(
        "Ad Modification Viewed", Page.AD_MODIFICATION,
        Channel.AD_POST, arrayOf(KEY_PAGE_TYPE to PageType.PTA.toString())
    )

    /**
     * products is an array holding one map, so propertyId "123" yields products = [{id: "123"}];
     * AdPublishedViewed below builds the same shape under a different Page.
     */
    class AdPayPublishedViewed(propertyId: String) : Screen(
        "Page Viewed", Page.AD_PAY_TO_PUBLISH, Channel.AD_POST,
        arrayOf(KEY_PAGE_TYPE to PageType.PTA.toString(), KEY_PRODUCTS to arrayOf(mapOf(KEY_PROPERTY_ID to propertyId)))
    )

    class AdPublishedViewed(propertyId: String) : Screen(
        "Page Viewed", Page.AD_PUBLISHED, Channel.AD_POST,
        arrayOf(KEY_PAGE_TYPE to PageType.PTA.toString(), KEY_PRODUCTS to arrayOf(mapOf(KEY_PROPERTY_ID to propertyId)))
    )

    /**
     * Empty extraProperties, so no page_type is sent for this screen.
     */
    class AdditionalServicesViewed : Screen(
        "Page Viewed",
        Page.ADD_SERVICES_PRIVATE,
        Channel.ADS,
        arrayOf()
    )

    class AlertsViewed : Screen(
        name = "Page Viewed",
        pageName = Page.MY_ALERTS_LIST,
        channel = Channel.MY_ACCOUNT,
        extraProperties = arrayOf()
    )

    class ContactLoginSentSuccesfullyViewed : Screen(
        name = "Page Viewed",
        pageName = Page.LEAD_SENT,
        channel = Channel.ADS,
        extraProperties = arrayOf()
    )

    class FiltersViewed : Screen(
        name = "Filters Viewed",
        pageName = Page.SEARCH_FILTER,
        channel = Channel.ADS,
        extraProperties = arrayOf()
    )

    class ForgotPasswordViewed : Screen(
        "Page Viewed", Page.REQUEST_RESET_PASSWORD_FORM, Channel.MY_ACCOUNT,
        arrayOf(KEY_PAGE_TYPE to PageType.SIGNUP_LOGIN.toString())
    )

    class HomeViewed : Screen(
        "Home Viewed", Page.HOMEPAGE, Channel.ADS,
        arrayOf(KEY_PAGE_TYPE to PageType.HOMEPAGE.toString())
    )

    /**
     * provider is stored verbatim as auth_type. This and LinkAccountViewed share LINK_ACCOUNT_FORM
     * and differ only in event name and form_name.
     */
    class IntroduceOtpViewed(provider: String) : Screen(
        "Unify Account Social Code Showed", Page.LINK_ACCOUNT_FORM, Channel.MY_ACCOUNT,
        arrayOf(KEY_AUTH_TYPE to provider, KEY_FORM_NAME to "unify_account_social_code_form")
    )

    /**
     * Here the property id is a flat top-level id entry, not wrapped in products as on the
     * ad-posting screens.
     */
    class LastPhotoViewed(propertyId: String) : Screen(
        "Last Photo Viewed", Page.PHOTO_GALLERY, Channel.ADS,
        arrayOf(KEY_PROPERTY_ID to propertyId)
    )

    class LinkAccountViewed(provider: String) : Screen(
        "Unify Account Showed", Page.LINK_ACCOUNT_FORM, Channel.MY_ACCOUNT,
        arrayOf(KEY_AUTH_TYPE to provider, KEY_FORM_NAME to "unify_account_form")
    )

    class ListMapViewed : Screen(
        "List Map Viewed", Page.LIST_MAP, Channel.ADS,
        arrayOf(KEY_PAGE_TYPE to PageType.LIST.toString())
    )

    class ListViewed : Screen(
        "List Viewed", Page.LIST, Channel.ADS,
        arrayOf(KEY_PAGE_TYPE to PageType.LIST.toString())
    )

    /**
     * Unlike MyAccountViewed, this uses MY_ACCOUNT_V2 while still reporting the list page_type.
     */
    class FavouritesViewed : Screen(
        "List Favourites Viewed", Page.MY_FAVOURITES, Channel.MY_ACCOUNT_V2,
        arrayOf(KEY_PAGE_TYPE to PageType.LIST.toString())
    )

    /**
     * Shares the "List Viewed" name and list page_type with ListViewed, MicrositeViewed,
     * RecommendedViewed, SuggestedViewed and NewsFeedViewed; the Page is what tells them apart.
     */
    class MatchesViewed : Screen(
        name = "List Viewed",
        pageName = Page.MATCHES,
        channel = Channel.ADS,
        extraProperties = arrayOf(KEY_PAGE_TYPE to PageType.LIST.toString())
    )

    class MicrositeViewed : Screen(
        "List Viewed", Page.MICROSITE, Channel.ADS,
        arrayOf(KEY_PAGE_TYPE to PageType.LIST.toString())
    )

    /**
     * page_type here is a raw string rather than a PageType value, as are "my_account" and
     * "benefits_of_login" further down.
     */
    class MosaicGalleryViewed : Screen(
        "Mosaic Gallery Viewed", Page.MOSAIC_GALLERY,
        Channel.ADS,
        arrayOf(KEY_PAGE_TYPE to "mosaic_gallery")
    )

    class MyAccountSettingsViewed : Screen(
        "My Account Settings Viewed",
        Page.MY_ACCOUNT_SETTINGS,
        Channel.MY_ACCOUNT_V2,
        arrayOf(KEY_PAGE_TYPE to "my_account")
    )

    class MyAccountViewed : Screen(
        "My Account Viewed", Page.MY_ACCOUNT_GENERAL,
        Channel.MY_ACCOUNT,
        arrayOf(KEY_PAGE_TYPE to PageType.MY_ACCOUNT.toString())
    )

    class MySearchesViewed : Screen(
        "Page Viewed", Page.MY_SEARCHES, Channel.MY_ACCOUNT,
        arrayOf(KEY_PAGE_TYPE to PageType.MY_ACCOUNT.toString())
    )

    class MyShowcaseViewed : Screen(
        "Page Viewed", Page.MY_SHOWCASE, Channel.ADS, arrayOf()
    )

    /**
     * One screen view per onboarding slide; the slide's name goes out lower-cased as page_name.
     */
    class OnboardViewed(slide: Slide) : Screen(
        "Page Viewed", Page.ONBOARDING, Channel.ADS,
        arrayOf(KEY_PAGE_TYPE to PageType.ONBOARDING.toString(), "page_name" to slide.name.lowercase())
    ) {
        // The constant's declared name is what gets lower-cased, so SavedSearch goes out as
        // "savedsearch" with no separator. Renaming a constant changes the tracked value.
        enum class Slide { Search, SavedSearch, Messaging, Access }
    }

    class OgtLandingViewed : Screen(
        "VVG Landing Viewed", Page.VVG_LANDING, Channel.AD_POST, arrayOf()
    )

    class PrivacyPolicyViewed : Screen(
        "Page Viewed",
        Page.PRIVACY_POLICY,
        Channel.LEGAL,
        arrayOf(KEY_PAGE_TYPE to PageType.LEGAL.toString())
    )

    class PropertyDetailMapViewed : Screen(
        "Detail Map Viewed", Page.DETAIL_MAP, Channel.ADS, arrayOf()
    )

    class PropertyDetailViewed : Screen(
        "Detail Viewed", Page.DETAIL, Channel.ADS,
        arrayOf(KEY_PAGE_TYPE to PageType.DETAIL.toString())
    )

    /**
     * fraudDetected picks the Page and page_name together: true gives DSA_REPORT_FRAUD with
     * "dsa_report_fraud", and false gives DSA_REPORT_ERROR with "dsa_report_error".
     */
    class PropertyReportErrorInfoViewed(fraudDetected: Boolean) : Screen(
        "DSA Report Ad Viewed",
        if (fraudDetected) Page.DSA_REPORT_FRAUD else Page.DSA_REPORT_ERROR,
        Channel.DSA, arrayOf(
            KEY_PAGE_TYPE to PageType.DSA_REPORT.toString(),
            "page_name" to if (fraudDetected) "dsa_report_fraud" else "dsa_report_error"
        )
    )

    class PropertyReportErrorReasonViewed : Screen(
        "DSA Report Ad Viewed", Page.DSA_REPORT_REASON, Channel.DSA,
        arrayOf(KEY_PAGE_TYPE to PageType.DSA_REPORT.toString(), "page_name" to "dsa_report_reason")
    )

    class RecommendedViewed : Screen(
        "List Viewed", Page.RECOMMENDED,
        Channel.ADS,
        arrayOf(KEY_PAGE_TYPE to PageType.LIST.toString())
    )

    class RentalIndexInsertionViewed : Screen(
        name = "Page Viewed",
        pageName = Page.ADD_RENTAL_INDEX_FORM,
        channel = Channel.AD_POST,
        extraProperties = arrayOf()
    )

    /**
     * Version 2 is passed as the fifth argument. The caller supplies page_type, so this one Page
     * can be reported under different page types.
     */
    class SearchFilterSuggestedViewed(pageType: PageType) : Screen(
        name = "Suggested Viewed",
        pageName = Page.SEARCH_FILTER_SUGGEST,
        channel = Channel.ADS,
        extraProperties = arrayOf(KEY_PAGE_TYPE to pageType.toString()),
        2
    )

    class RadarViewed : Screen(
        "Radar Viewed", Page.RADAR, Channel.ADS, arrayOf()
    )

    class SuggestedViewed : Screen(
        "List Viewed",
        Page.SUGGESTED,
        Channel.ADS,
        arrayOf(KEY_PAGE_TYPE to PageType.LIST.toString())
    )

    class TermsOfUseViewed : Screen(
        "Page Viewed",
        Page.TERMS_AND_CONDITIONS,
        Channel.LEGAL,
        arrayOf(KEY_PAGE_TYPE to PageType.LEGAL.toString())
    )

    /**
     * As an object this is one shared instance. Because version is a var, any change to it
     * persists for every later use of this event.
     */
    object AlertConfigBenefitsViewed : Screen(
        "Page Viewed",
        Page.ALERTS_CONFIG_BENEFITS,
        Channel.ADS,
        arrayOf(KEY_PAGE_TYPE to "benefits_of_login")
    )

    /**
     * As a data object it also gets a generated toString and equals. Version 1 is passed
     * explicitly but matches the default.
     */
    data object AISearchViewed : Screen(
        "AI Search Viewed",
        Page.AI_SEARCH,
        Channel.ADS,
        arrayOf(KEY_PAGE_TYPE to PageType.AI_SEARCH.toString()),
        1,
    )

    /**
     * Every "Benefits Of Login Viewed" object shares this name, the "benefits_of_login" page_type
     * and version 2; only Page and Channel tell them apart.
     */
    object CreateAlertBenefitsViewed : Screen(
        "Benefits Of Login Viewed",
        Page.ALERT_BENEFITS,
        Channel.ADS,
        arrayOf(KEY_PAGE_TYPE to "benefits_of_login"),
        2,
    )

    object DiscardBenefitsViewed : Screen(
        "Benefits Of Login Viewed",
        Page.DISCARDED_BENEFITS,
        Channel.ADS,
        arrayOf(KEY_PAGE_TYPE to "benefits_of_login"),
        2,
    )

    object ShareAfterFavoriteViewed : Screen(
        "Page Viewed",
        Page.MODAL_SHARE_AFTER_FAVORITE,
        Channel.ADS,
        arrayOf()
    )

    object FavouritesBenefitsViewed : Screen(
        "Benefits Of Login Viewed",
        Page.FAVOURITES_BENEFITS,
        Channel.ADS,
        arrayOf(KEY_PAGE_TYPE to "benefits_of_login"),
        2,
    )

    object InboxBenefitsViewed : Screen(
        "Benefits Of Login Viewed",
        Page.MY_MESSAGES_BENEFITS,
        Channel.MY_ACCOUNT_V2,
        arrayOf(KEY_PAGE_TYPE to "benefits_of_login"),
        2,
    )

    object ListsBenefitsViewed : Screen(
        "Benefits Of Login Viewed",
        Page.MY_FAVOURITES_BENEFITS,
        Channel.MY_ACCOUNT_V2,
        arrayOf(KEY_PAGE_TYPE to "benefits_of_login"),
        2,
    )

    object MyAdsBenefitsViewed : Screen(
        "Benefits Of Login Viewed",
        Page.MY_ADS_BENEFITS,
        Channel.MY_ACCOUNT_V2,
        arrayOf(KEY_PAGE_TYPE to "benefits_of_login"),
        2,
    )

    object MyAlertBenefitsViewed : Screen(
        "Benefits Of Login Viewed",
        Page.MY_ALERT_BENEFITS,
        Channel.MY_ACCOUNT_V2,
        arrayOf(KEY_PAGE_TYPE to "benefits_of_login"),
        2,
    )

    object MyDiscardedBenefitsViewed : Screen(
        "Benefits Of Login Viewed",
        Page.MY_DISCARDED_BENEFITS,
        Channel.MY_ACCOUNT_V2,
        arrayOf(KEY_PAGE_TYPE to "benefits_of_login"),
        2,
    )

    object MyMessagesViewed : Screen(
        "Page Viewed",
        Page.MY_MESSAGES,
        Channel.MY_ACCOUNT,
        arrayOf(KEY_PAGE_TYPE to PageType.MY_ACCOUNT.toString())
    )

    object MortgageViewed : Screen(
        "Page Viewed",
        Page.MORTGAGE_SIMULATION,
        Channel.MORTGAGES,
        arrayOf(KEY_PAGE_TYPE to PageType.MORTGAGE_SIMULATOR.toString())
    )

    /**
     * Adds list_view and list_type beside page_type and uses version 2, while the other "List
     * Viewed" screens keep the default 1.
     */
    data object NewsFeedViewed : Screen(
        "List Viewed",
        Page.NEW_ADS_LIST,
        Channel.ADS,
        arrayOf(
            KEY_PAGE_TYPE to PageType.LIST.toString(),
            "list_view" to ListView.LIST.toString(),
            "list_type" to "new_ads",
        ),
        2
    )

    object PublishAdBenefitsViewed : Screen(
        "Benefits Of Login Viewed",
        Page.PUBLISH_AD_BENEFITS,
        Channel.ADS,
        arrayOf(KEY_PAGE_TYPE to "benefits_of_login"),
        2,
    )

    object ScoreNeighbourhoodViewed : Screen(
        "Benefits Of Login Viewed",
        Page.GEOADVISOR_RATING_BENEFITS,
        Channel.ADS,
        arrayOf(KEY_PAGE_TYPE to "benefits_of_login"),
        2,
    )

    /**
     * pageType defaults to the detail page type, so VirtualTourViewed() and
     * VirtualTourViewed(PageType.DETAIL.toString()) send identical properties.
     */
    class VirtualTourViewed(
        pageType: String = PageType.DETAIL.toString()
    ) : Screen(
        "Page Viewed",
        Page.MULTIMEDIA,
        Channel.ADS,
        arrayOf<Pair<String, Any>>(KEY_PAGE_TYPE to pageType)
    )
}
