/*
 * Enumerates four kinds of benefit, each named after a user action.
 */
package com.zalsafen.lantevex.account.benefits;

public enum BenefitsType {
    FAVORITE, DISCARD, CREATE_ALERT, CONFIG_ALERT
}
