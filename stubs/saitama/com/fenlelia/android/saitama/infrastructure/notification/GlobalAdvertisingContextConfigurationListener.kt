/*
 * Stand-in for the Saitama advertising SDK's GlobalAdvertisingContextConfigurationListener (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.infrastructure.notification

import com.fenlelia.android.saitama.domain.context.AdvertisingContext
import com.fenlelia.android.saitama.infrastructure.notification.log.AdvertisingContextConfigurationLogger
import com.fenlelia.android.saitama.infrastructure.notification.mushroom.AdvertisingContextConfigurationMushroomTracker

class GlobalAdvertisingContextConfigurationListener(
    private val advertisingContextConfigurationMushroomTracker: AdvertisingContextConfigurationMushroomTracker,
    private val advertisingContextConfigurationLogger: AdvertisingContextConfigurationLogger,
) : AdvertisingContext.ConfigurationListener
