/*
 * Contract for one readable and writable shown flag, kept on disk elsewhere.
 */
package com.zalsafen.lantevex.demands.match.view.model.repository

interface ShowNewBadgeInChangeFrequencyBannerRepository {
    var shown: Boolean
}
