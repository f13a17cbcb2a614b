package com.fenlelia.android.analytics.braze

/** Turns the user id of an identify call into the external id Braze knows the user by. */
interface BrazeUserIdMapper {
    operator fun invoke(userId: String): String
}
