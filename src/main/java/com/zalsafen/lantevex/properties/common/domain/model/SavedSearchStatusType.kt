/*
 * Lists the three status values a saved search can carry: UNDEFINED, CREATED and UPDATED.
 */
package com.zalsafen.lantevex.properties.common.domain.model

enum class SavedSearchStatusType {
    UNDEFINED, CREATED, UPDATED
}
