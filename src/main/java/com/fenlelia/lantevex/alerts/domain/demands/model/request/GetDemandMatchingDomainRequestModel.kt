/*
 * Immutable request values for paging a demand, where paginationToken is the only field that may
 * be null.
 */
package com.fenlelia.lantevex.alerts.domain.demands.model.request

data class GetDemandMatchingDomainRequestModel(
    val demandId: String,
    val pageCount: Int,
    val authenticationToken: String,
    val languageId: Int,
    val deviceToken: String,
    val userId: String,
    val paginationToken: String?
)
