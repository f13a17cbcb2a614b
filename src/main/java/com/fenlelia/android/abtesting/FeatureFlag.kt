package com.fenlelia.android.abtesting

abstract class FeatureFlag(
    @PublishedApi internal val featureFlagRunner: FeatureFlagRunner,
    val name: String,
    val localOnly: Boolean = false,
    val tags: List<String> = listOf(),
    val team: String? = null,
    /** What the flag reads while no runner has a value for it (the app's own default). */
    val defaultValue: Boolean = false
) {

    /**
     * Asks the runner on every read (through [isEnabled()]).
     */
    @get:JvmName("isFlagEnabled")
    val isEnabled: Boolean
        get() = isEnabled()

    /**
     * The same answer as [isEnabled], for the callers that ask it as a call; subclasses override
     * this one.
     */
    open fun isEnabled(): Boolean = featureFlagRunner.isFlagEnabled(this)

    /*
     * Can be called to get the associated variables to a feature flag.
     */
    inline fun <reified T : Any> featureVariable(key: String): FeaturePropertyDelegate<T> {
        // Reified T passes T's KClass to the delegate. A missing variable reads as null.
        return FeaturePropertyDelegate(key, T::class)
    }

    /**
     * Can be called to get the associated variables of a feature flag. It will return the specified
     * [defaultValue] in case the associated variable is missing (null)
     */
    inline fun <reified T : Any> featureVariable(
        key: String,
        defaultValue: T
    ): FeaturePropertyDefaultValueDelegate<T> {
        // Falls back to defaultValue only when the lookup yields null.
        return FeaturePropertyDefaultValueDelegate(key, T::class, defaultValue)
    }
}
