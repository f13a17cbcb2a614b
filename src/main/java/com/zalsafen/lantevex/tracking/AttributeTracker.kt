package com.zalsafen.lantevex.tracking

import com.zalsafen.lantevex.tracking.model.UserAttribute

/**
 * Updated variables to track, in order to be able to retrieve them.
 * Therefore, user attributes reflect the last state that they had.
 *
 */
interface AttributeTracker {

    /**
     * This method is able to set n arguments, restricted to the ones written on [UserAttribute]
     * sealed class.
     *
     * @param userId User id that we set for tracking purposes
     * @param userEmail User email we set for tracking purposes
     * @param attributes UserAttribute representing variables to track, each one a
     * subclass of the sealed class :  [UserAttribute]
     */
    fun track(
        userId: String,
        userEmail: String?,
        attributes: List<UserAttribute>? = null
    )
}
