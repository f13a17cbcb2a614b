/*
 * Lists the two legal pages that a clickable span can open.
 */
package com.zalsafen.lantevex.legalconditions.base

enum class LegalConditionType {
    PRIVACY,
    LEGAL_WARNING
}
