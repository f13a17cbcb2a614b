/*
 * Lets the activity's onSupportNavigateUp serve as a () -> Unit callback.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import kotlin.jvm.internal.AdaptedFunctionReference

internal class OnSupportNavigateUpReference(private val receiver: Any) :
    AdaptedFunctionReference(
        0,
        receiver,
        DemandMatchesActivity::class.java,
        "onSupportNavigateUp",
        "onSupportNavigateUp()Z",
        8,
    ),
    () -> Unit {
    /**
     * The Boolean that onSupportNavigateUp returns is dropped to fit the Unit-returning type.
     */
    override fun invoke() {
        (receiver as DemandMatchesActivity).onSupportNavigateUp()
    }
}
