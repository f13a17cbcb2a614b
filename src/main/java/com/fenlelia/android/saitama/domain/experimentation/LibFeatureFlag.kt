/*
 * Lists the library's feature flags, each carrying the string id that ExperimentationProvider
 * passes to the client provider's isFeatureEnabled.
 */
package com.fenlelia.android.saitama.domain.experimentation

internal enum class LibFeatureFlag(
    val id: String,
) {
    PIXEL_FIELD_IN_CUSTOM_RENDERER_FEATURE_FLAG("ff_adit_android_pixel_field_in_custom_renderer"),
    SHOW_AD_CHOICES_IN_CUSTOM_FORMAT_NATIVE_FEATURE_FLAG("ff_adit_android_show_ad_choices_in_custom_format_native"),
    ENABLE_DISPLAY_USER_FEATURE_FLAG("ff_adit_android_enable_display_user"),
    ENABLE_SELMEMEX_FEATURE_FLAG("ff_adit_android_enable_selmemex")
}
