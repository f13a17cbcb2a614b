/*
 * Builds a page-view screen record for the alert frequency configuration page on the ads channel,
 * with no extra properties.
 */
package com.zalsafen.lantevex.tracking.model.alert.frequency

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.Screen

class FrequencyConfigurationViewed : Screen(
    name = "Page Viewed",
    pageName = Page.ALERT_FREQUENCY_CONFIG,
    channel = Channel.ADS,
    extraProperties = arrayOf()
)
