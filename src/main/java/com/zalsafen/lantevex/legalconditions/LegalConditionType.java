/*
 * Two kinds of legal condition: privacy and legal warning.
 */
package com.zalsafen.lantevex.legalconditions;

public enum LegalConditionType {
    PRIVACY, LEGAL_WARNING
}
