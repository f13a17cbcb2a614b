/*
 * Enumerates the fixed set of preference entries that PreferenceViewModel items are keyed by.
 */
package com.zalsafen.lantevex.preferences.view.model

enum class PreferenceId {
    CREATE_AD,
    MY_ADS,
    MY_ADS_DISCARD,
    CREATE_OPINION,
    BLOG,
    PROFESSIONALS,
    CONSENTS,
    ADDITIONAL_SERVICES
}
