/*
 * Lets a debug build override feature flags and their variables through SharedPreferences and
 * falls back to the wrapped runner for anything not stored. The enabled state is stored as a
 * boolean under the flag's name. Each variable is stored as a string under "name.key", and
 * getVariable converts it to the requested type. The override and delete methods write and remove
 * these same keys, so they must keep the key format that the readers use.
 */
package com.fenlelia.android.abtesting.debug

import android.content.SharedPreferences
import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import kotlin.reflect.KClass

internal open class DebugFeatureFlagRunner(
    val defaultFeatureFlagRunner: FeatureFlagRunner,
    private val sharedPreferences: SharedPreferences
) : FeatureFlagRunner {

    override fun isFlagEnabled(featureFlag: FeatureFlag): Boolean {
        // A localOnly flag never reaches defaultFeatureFlagRunner, so it reads its defaultValue
        // until overridden.
        return if (sharedPreferences.contains(featureFlag.name) || featureFlag.localOnly) {
            sharedPreferences.getBoolean(featureFlag.name, featureFlag.defaultValue)
        } else {
            defaultFeatureFlagRunner.isFlagEnabled(featureFlag)
        }
    }

    override fun <T : Any> getVariable(featureFlag: FeatureFlag, variableKey: String, type: KClass<T>): T? {
        // A missing key gives null here, and the elvis operator below then passes the lookup to
        // the wrapped runner.
        val stringValue = sharedPreferences.getString("${featureFlag.name}.$variableKey", null)
        return stringValue?.let {
            when (type) {
                String::class -> stringValue as T
                Double::class -> stringValue.toDouble() as T
                // toBoolean is true only for "true" in any letter case, so a stored "yes" reads as
                // false.
                Boolean::class -> stringValue.toBoolean() as T
                Int::class -> stringValue.toInt() as T
                else -> error("Type $type not supported")
            }
        } ?: defaultFeatureFlagRunner.getVariable(featureFlag, variableKey, type)
    }

    /**
     * Only the enabled-state key counts here, so a flag that has only variable overrides reports
     * false.
     */
    fun isFeatureFlagOverridden(featureFlag: FeatureFlag): Boolean {
        return sharedPreferences.contains(featureFlag.name)
    }

    fun overrideFeatureFlag(featureFlag: FeatureFlag, enabled: Boolean) {
        sharedPreferences.edit()
            .putBoolean(featureFlag.name, enabled)
            .apply()
    }

    fun overrideFeatureFlagVariable(featureFlag: FeatureFlag, variableName: String, variableValue: String) {
        sharedPreferences.edit()
            .putString("${featureFlag.name}.$variableName", variableValue)
            .apply()
    }

    /**
     * Removes only the enabled-state key. Variable overrides stored under "name.key" stay until
     * deleteOverrideFeatureFlagVariable removes them.
     */
    fun deleteOverriddenFeatureFlag(featureFlag: FeatureFlag) {
        sharedPreferences.edit()
            .remove(featureFlag.name)
            .apply()
    }

    fun deleteOverrideFeatureFlagVariable(featureFlag: FeatureFlag, variableName: String) {
        sharedPreferences.edit()
            .remove("${featureFlag.name}.$variableName")
            .apply()
    }
}
