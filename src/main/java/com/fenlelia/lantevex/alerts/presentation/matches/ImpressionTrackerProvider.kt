/*
 * Looks up a LazyListItemImpressionTracker in the activity's Koin scope on every invocation. The
 * lookup uses an optional qualifier and an optional parameter supplier, such as
 * ImpressionParameters.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.activity.ComponentActivity

import com.fenlelia.android.extensions.koin.activityScope
import com.fenlelia.spain.impressiontracker.LazyListItemImpressionTracker

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ImpressionTrackerProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LazyListItemImpressionTracker<*> {
    override fun invoke(): LazyListItemImpressionTracker<*> {
        // The tracker is resolved with an Any? item type and returned star-projected.
        return activity.activityScope.get<LazyListItemImpressionTracker<Any?>>(qualifier, parameters)
    }
}
