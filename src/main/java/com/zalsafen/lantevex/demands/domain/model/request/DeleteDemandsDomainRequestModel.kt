/*
 * Pairs a saved search id with a user id for deleting demands.
 */
package com.zalsafen.lantevex.demands.domain.model.request

data class DeleteDemandsDomainRequestModel(val savedSearchId: String, val userId: String)
