package com.fenlelia.android.abtesting

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Reads a feature flag's variable through the flag's runner on every access; null when missing.
 */
open class FeaturePropertyDelegate<T : Any>(
    private val key: String,
    private val type: KClass<T>
) {

    open operator fun getValue(thisRef: FeatureFlag, property: KProperty<*>): T? =
        thisRef.featureFlagRunner.getVariable(thisRef, key, type)
}
