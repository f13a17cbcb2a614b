/*
 * Stand-in for the Saitama advertising SDK's DisplayAdvertisedPageResource (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

@Serializable
data class DisplayAdvertisedPageResource(
    val id: String,
    val pageType: String,
    val section: String,
    val vertical: String,
    val layout: String,
    val saitamaAds: List<SaitamaAdResource> = emptyList(),
    val providers: List<SaitamaAdProviderResource> = emptyList(),
)
