/*
 * Tells a clickable legal link which page its tap should open.
 */
package com.fenlelia.lantevex.legalconditions

enum class LegalConditionType {
    PRIVACY,
    LEGAL_WARNING
}
