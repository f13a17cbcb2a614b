/*
 * Declares a file-private constant equal to the disk repository's preference key.
 */
package com.fenlelia.lantevex.alerts.data.frequency.repository

private const val PREF_KEY = "matches_NewTagInChangeFrequencyBannerShown"
