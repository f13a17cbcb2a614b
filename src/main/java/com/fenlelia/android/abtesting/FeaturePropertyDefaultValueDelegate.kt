/*
 * Property delegate that returns the parent delegate's value for a flag variable, or defaultValue
 * when that lookup yields null.
 */
package com.fenlelia.android.abtesting

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class FeaturePropertyDefaultValueDelegate<T : Any>(
    key: String,
    type: KClass<T>,
    val defaultValue: T
) : FeaturePropertyDelegate<T>(
    key,
    type
) {

    override fun getValue(thisRef: FeatureFlag, property: KProperty<*>): T {
        return super.getValue(thisRef, property) ?: defaultValue
    }
}
