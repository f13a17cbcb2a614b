/*
 * Contract for reading and setting the referral modal's shown flag.
 */
package com.zalsafen.lantevex.properties.data.repository

interface ReferralModalRepository {
    fun load(): Boolean
    fun saveModalShown()
}
