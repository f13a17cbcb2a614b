/*
 * Passes a user id through to Braze unchanged, returning the same string.
 */
package com.zalsafen.lantevex.segment.internal

import com.fenlelia.android.analytics.braze.BrazeUserIdMapper

internal class SegmentBrazeUserIdMapper : BrazeUserIdMapper {

    override operator fun invoke(userId: String): String = userId
}
