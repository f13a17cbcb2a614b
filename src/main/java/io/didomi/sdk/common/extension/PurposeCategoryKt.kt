package io.didomi.sdk.common.extension

import io.didomi.sdk.purpose.PurposeCategory

/**
 * Returns true for items to drop: purposes with an id or no purposeId, categories with no id or
 * with a purposeId, IDs already seen, and all Unknown items.
 */
private fun PurposeCategory.shouldKeepCategory(includedCategoryIds: Set<String>, includedPurposeIds: Set<String>): Boolean {
    val result = when (this.type()) {
        PurposeCategory.Type.Purpose -> {
            this.id.isNotEmpty() || this.purposeId.isEmpty() || includedPurposeIds.contains(this.purposeId)
        }
        PurposeCategory.Type.Category -> {
            this.id.isEmpty() || this.purposeId.isNotEmpty() || includedCategoryIds.contains(this.id)
        }
        PurposeCategory.Type.Unknown -> {
            true
        }
    }
    return result
}
/**
 * Same purpose rule for nested children. Nested categories and Unknown items are always dropped.
 */
private fun PurposeCategory.shouldKeepChild(includedPurposeIds: Set<String>): Boolean {
    return when (this.type()) {
        PurposeCategory.Type.Purpose -> {
            this.id.isNotEmpty() || this.purposeId.isEmpty() || includedPurposeIds.contains(this.purposeId)
        }
        PurposeCategory.Type.Category,
        PurposeCategory.Type.Unknown -> {
            true
        }
    }
}

fun PurposeCategory.type() = PurposeCategory.Type.fromString(this.typeAsString)

/**
 * Mutates the list and its children in place and returns a copy, and the first occurrence wins.
 * For example, [p1, c1{p1, p2}, p2] gives [p1, c1{p2}]. Only one child level is checked.
 */
internal fun MutableList<PurposeCategory>.sanitize(): List<PurposeCategory> {
    // Collect the items to remove from the list and the IDs of the items already seen
    val purposeIdsToExclude = mutableSetOf<String>()
    val categoryIdsToExclude = mutableSetOf<String>()
    // Collects the items to remove, which removeAll drops below.
    val validItems = mutableListOf<PurposeCategory>()
    this.forEach { purposeCategory ->
        val type = purposeCategory.type()
        if (purposeCategory.shouldKeepCategory(categoryIdsToExclude, purposeIdsToExclude)) {
            validItems.add(purposeCategory)
        } else {
            // Register the ID so that later duplicates are removed
            if (type == PurposeCategory.Type.Purpose) {
                purposeIdsToExclude.add(purposeCategory.purposeId)
            } else if (type == PurposeCategory.Type.Category) {
                categoryIdsToExclude.add(purposeCategory.id)
            }

            // Remove invalid or duplicate purposes from the children
            var childrenValidItems = mutableListOf<PurposeCategory>()
            purposeCategory.children.forEach { child ->
                if (child.shouldKeepChild(purposeIdsToExclude)) {
                    childrenValidItems.add(child)
                } else {
                    // Register the ID so that later duplicates are removed
                    purposeIdsToExclude.add(child.purposeId)
                }
            }
            purposeCategory.children.removeAll(childrenValidItems)

            // Categories left without children are removed too
            if (purposeCategory.children.isEmpty() && type != PurposeCategory.Type.Purpose) {
                validItems.add(purposeCategory)
            }
        }
    }

    // Remove the collected items
    this.removeAll(validItems)

    return this.toList()
}
