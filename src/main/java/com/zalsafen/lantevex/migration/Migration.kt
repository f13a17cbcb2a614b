/*
 * Contract for one upgrade step run by Migrations; an order left unset defaults to 5.
 */
package com.zalsafen.lantevex.migration

interface Migration {
    val name: String
    val executionOrder: Int get() = 5
    suspend fun doMigrate(previousVersionCode: Long, newVersionCode: Long)
}
