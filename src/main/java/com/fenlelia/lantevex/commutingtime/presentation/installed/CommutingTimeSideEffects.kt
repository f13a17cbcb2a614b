/*
 * Sealed root for commuting-time side effects, with no subtypes declared.
 */
package com.fenlelia.lantevex.commutingtime.presentation.installed

internal sealed class CommutingTimeSideEffects {
}
