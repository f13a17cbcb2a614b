/*
 * Lists the two values a saved search status can take.
 */
package com.zalsafen.lantevex.properties.domain.model

enum class SavedSearchStatusType {
    UNDEFINED,
    CREATED
}
