// Stand-in for the renamed ATS identity SDK (com.selmemex.ats), which no registry serves; ad SDK: no country is enabled and no consent
// is found, so no envelope is ever made. The members are the ones the SDK's files in the tree call.
package com.selmemex.ats

class ConfigurationProvider(val configuration: Configuration? = null) {
    data class Configuration(val syncConfiguration: SyncConfiguration?)

    data class SyncConfiguration(val useMobileNetwork: Boolean, val isBackgroundSyncEnabled: Boolean)
}
