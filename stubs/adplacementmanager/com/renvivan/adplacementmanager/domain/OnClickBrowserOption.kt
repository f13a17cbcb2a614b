/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.domain

/** Where a clicked ad opens its landing page. */
enum class OnClickBrowserOption {
    OPEN_IN_APP_BROWSER,
    OPEN_DEVICE_BROWSER
}
