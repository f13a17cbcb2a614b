/*
 * Stand-in for the Saitama advertising SDK's IabUserConsent (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.domain.consent

data class IabUserConsent(
    val purposeConsents: String?,
    val vendorConsents: String?,
    val tcString: String?,
)
