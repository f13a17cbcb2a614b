/*
 * Lists the states a takeout request can be in, as carried by TakeoutDomainModel.status.
 */
package com.fenlelia.lantevex.domain.models

enum class TakeoutStatus {
    IN_PROGRESS,
    COMPLETED,
    ERROR,
    TAKEOUT_EXPIRED,
    INITIAL,
}
