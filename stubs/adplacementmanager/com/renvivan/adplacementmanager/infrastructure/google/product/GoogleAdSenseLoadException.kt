/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.infrastructure.google.product

import com.google.android.gms.ads.LoadAdError

/** A search ad that Google did not load, with Google's error code and message. */
class GoogleAdSenseLoadException(val error: LoadAdError) :
    Exception("AdSense load failed (${error.code}): ${error.message}")
