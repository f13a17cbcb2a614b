/*
 * Describes one takeout request by id, status, request and update times, and file names.
 */
package com.fenlelia.lantevex.domain.models

data class TakeoutDomainModel(
    val requestId: String,
    val status: TakeoutStatus,
    val requestedAt: String,
    val updatedAt: String,
    val filenames: List<String>,
)
