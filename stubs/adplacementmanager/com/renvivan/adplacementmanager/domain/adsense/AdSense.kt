/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.domain.adsense

import com.renvivan.adplacementmanager.domain.AdvertisingProduct

interface AdSense : AdvertisingProduct<AdSenseConfiguration>
