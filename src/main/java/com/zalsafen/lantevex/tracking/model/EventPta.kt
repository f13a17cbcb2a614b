/*
 * Defines the analytics events for the ad posting flow as a sealed hierarchy. Each leaf fixes an
 * event name and a list of key/value pairs and passes both up to Event through the vararg. Nested
 * sealed groups split edits of an existing ad from insertions of a new one, with drafts and
 * recommended features nested under insertion, so a `when` over any group can be checked for
 * completeness. Leaves that take parameters turn their arguments into property values when they
 * are built.
 */
package com.zalsafen.lantevex.tracking.model

/**
 * Each level passes name and pairs on with the spread operator, so Event receives the pairs in the
 * order the leaf lists them.
 */
sealed class EventPta(
    name: String,
    vararg extraProperties: Pair<String, Any?>,
) : Event(name, *extraProperties) {

    object PTAPhotoUploadButtonClicked : EventPta(
        name = "PTA Photo Upload Button Clicked",
        extraProperties = arrayOf(
            "label" to "choose_from_device"
        )
    )

    /**
     * Edition and Insertion both have Success and Error leaves; besides the event name, they
     * differ in form_name, PTA_MODIFICATION_FORM here against PTA_INSERTION_FORM.
     */
    sealed class Edition(
        name: String,
        vararg extraProperties: Pair<String, Any?>,
    ) : EventPta(name, *extraProperties) {

        /**
         * The reason is fixed to "server_error", so this object cannot report any other cause.
         */
        object Error : Edition(
            name = "Ad Modification Confirmation Error",
            extraProperties = arrayOf(
                "form_name" to FormName.PTA_MODIFICATION_FORM,
                "error_reason" to "server_error"
            )
        )

        object Success : Edition(
            name = "Ad Modification Confirmation",
            extraProperties = arrayOf(
                "form_name" to FormName.PTA_MODIFICATION_FORM
            )
        )
    }

    sealed class Insertion(
        name: String,
        vararg extraProperties: Pair<String, Any?>,
    ) : EventPta(name, *extraProperties) {


        /**
         * The "label" pair built from label.source comes before the caller's pairs, so
         * OpenClicked(OpenClickSource.Home, "x" to 1) hands Event "label" to "android_home_pta"
         * and then "x" to 1. The class is open, so subclasses can add pairs. version overrides
         * Event's and defaults to 2.
         */
        open class OpenClicked(
            label: OpenClickSource,
            vararg extraProperties: Pair<String, Any?>,
            override val version: Int = 2
        ) : Insertion(
            name = "PTA Button Clicked",
            "label" to label.source,
            *extraProperties
        )

        class StepsNavigation(label: String) : Insertion(
            name = "PTA Navigation Button Clicked",
            extraProperties = arrayOf(
                "page_type" to PageType.PTA,
                "channel" to Channel.AD_POST.rawValue,
                "label" to label
            )
        )

        /**
         * isSharingContent is kept as a private property and is also sent as the Boolean value of
         * "content_sharing".
         */
        class AddressButtonClicked(label: String, private val isSharingContent: Boolean) : Insertion(
            name = "PTA Address Button Clicked",
            extraProperties = arrayOf(
                "page_type" to PageType.PTA,
                "channel" to Channel.AD_POST.rawValue,
                "label" to label,
                "content_sharing" to isSharingContent,
            )
        )

        /**
         * As a data class, two instances are equal when contentSharing, features, version and
         * transactionType all match. An empty list is sent as null: Success("yes", emptyList())
         * sends "features" to null, while listOf("pool") is sent as that list. "transaction" is
         * sent with a null value unless a type is given. version overrides Event's and defaults to
         * 5.
         */
        data class Success(
            private val contentSharing: String,
            private val features: List<String>,
            override val version: Int = 5,
            private val transactionType: String? = null
        ) : Insertion(
            name = "Ad Insertion Confirmation",
            extraProperties = arrayOf(
                "form_name" to FormName.PTA_INSERTION_FORM,
                "content_sharing" to contentSharing,
                "features" to features.takeIf { features.isNotEmpty() },
                "transaction" to transactionType,
            )
        )

        object Error : Insertion(
            name = "Ad Insertion Confirmation Error",
            extraProperties = arrayOf(
                "form_name" to FormName.PTA_INSERTION_FORM,
                "error_reason" to "server_error"
            )
        )

        /**
         * Except for form_name and channel, every value is read from the DropOffTrackingModel
         * once, when the event is built.
         */
        class DropOff(dropOff: DropOffTrackingModel) : Insertion(
            name = "Ad Insertion Abandonment",
            extraProperties = arrayOf(
                "form_name" to FormName.PTA_INSERTION_FORM,
                "property" to dropOff.propertyType,
                "transaction" to dropOff.transactionType,
                "empty_required_fields" to dropOff.emptyRequiredFields,
                "channel" to Channel.AD_POST.rawValue
            )
        )

        sealed class Draft(
            name: String,
            vararg extraProperties: Pair<String, Any?>,
        ) : Insertion(name, *extraProperties) {

            // This is a class rather than an object, so each click builds a new instance.
            class SaveDraftButtonClicked : Draft(
                name = "Save PTA Draft Button Clicked",
                extraProperties = arrayOf(
                    "label" to "save_pta_draft",
                    "page_type" to "pta_draft"
                )
            )

            object SaveDraftDialogShowed : Draft(
                name = "Save PTA Draft Form Showed",
                extraProperties = arrayOf(
                    "form_name" to "save_pta_draft_form",
                    "page_type" to "pta_draft"
                )
            )

            // As in Insertion.Success, an empty features list is sent as null. version defaults to
            // 2 and overrides Event's.
            class SaveDraftSuccess(
                private val features: List<String>,
                override val version: Int = 2
            ) : Draft(
                name = "Save PTA Draft Form Success",
                extraProperties = arrayOf(
                    "form_name" to "save_pta_draft_form",
                    "page_type" to "pta_draft",
                    "features" to features.takeIf { features.isNotEmpty() }
                )
            )

            object RecoveryDraftDialogShowed : Draft(
                name = "Recovery PTA Draft Form Showed",
                extraProperties = arrayOf(
                    "form_name" to "recovery_pta_draft_form",
                    "page_type" to "pta_draft"
                )
            )

            // This event and the next use page_type "my_account" and add a channel, where the
            // other draft events use "pta_draft"; the click also sends a label.
            object DraftEditMessageShowed : Draft(
                name = "PTA Draft Edit Button Showed",
                extraProperties = arrayOf(
                    "page_type" to "my_account",
                    "channel" to "my account",
                )
            )

            object DraftEditMessageClicked : Draft(
                name = "PTA Draft Edit Button Clicked",
                extraProperties = arrayOf(
                    "page_type" to "my_account",
                    "channel" to "my account",
                    "label" to "edit_pta_draft_form",
                )
            )

            object RecoveryDraftSuccess : Draft(
                name = "Recovery PTA Draft Form Success",
                extraProperties = arrayOf(
                    "form_name" to "recovery_pta_draft_form",
                    "page_type" to "pta_draft"
                )
            )
        }

        sealed class Feature(
            name: String,
            vararg extraProperties: Pair<String, Any?>,
        ) : Insertion(name, *extraProperties) {

            /**
             * As a data object, its toString is its own name and it has a single instance.
             */
            data object RecommendedFeaturesShowed : Feature(
                name = "PTA Recommended Features Showed",
                extraProperties = arrayOf(
                    "channel" to "ad_post",
                    "page_type" to "pta",
                    "component_label" to "pta_recommended_features"
                )
            )

            /**
             * The add and reject events have the same shape and differ only in name and label. An
             * empty features list becomes null.
             */
            class AddRecommendedFeaturesClicked(features: List<String>) : Feature(
                name = "Add Recommended Features Clicked",
                extraProperties = arrayOf(
                    "label" to "add_recommended_features",
                    "page_type" to "pta",
                    "features" to features.takeIf { features.isNotEmpty() }
                )
            )

            class RejectRecommendedFeaturesClicked(features: List<String>) : Feature(
                name = "Reject Recommended Features Clicked",
                extraProperties = arrayOf(
                    "label" to "reject_recommended_features",
                    "page_type" to "pta",
                    "features" to features.takeIf { features.isNotEmpty() }
                )
            )

            /**
             * configuration is stored, so data class equality compares it, and it is also sent as
             * the "configuration" value.
             */
            data class ImproveAdBannerClicked(
                private val configuration: String
            ) : Feature(
                name = "Improve Ad Banner Clicked",
                extraProperties = arrayOf(
                    "channel" to "my_account",
                    "label" to "improve_ad_clicked",
                    "configuration" to configuration,
                    "page_type" to "pta"
                )
            )

        }
    }

    /**
     * source becomes the "label" value of Insertion.OpenClicked.
     */
    enum class OpenClickSource(val source: String) {
        Home("android_home_pta"),
        PersonalArea("android_personal_area_pta"),
        MyAds("my_ads"),
        MyAdsEmpty(""),
        GuidedOnboarding("pta_onboarding")
    }

    enum class AddressValidationLabel(val text: String) {
        CLOSE_MODIFY_ADDRESS("close_modify_address"),
        MODIFY_ADDRESS("modify_address"),
        CONFIRM_PUBLICATION("confirm_publication"),
    }
}
