/*
 * Holds one recommendation page request; indexSelected is private, so outside code sees it only
 * through equality, copy and toString.
 */
package com.zalsafen.lantevex.recommender.domain.model.request

data class RecommenderDomainRequestModel(
    val userId: String,
    val pageName: String,
    val page: Int,
    val pageSize: Int,
    private val indexSelected: Int,
    val sort: Int,
    val deviceId: String,
)
