/*
 * Single-method contract; the AppsFlyer-Braze class below implements integrate to link two
 * vendors.
 */
package com.fenlelia.android.analytics.integration

interface AnalyticsIntegration {
    fun integrate()
}
