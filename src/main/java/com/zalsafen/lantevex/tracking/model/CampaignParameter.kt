/*
 * Enumerates campaign parameters, each paired with the lowercase string key it uses.
 */
package com.zalsafen.lantevex.tracking.model

enum class CampaignParameter(val key: String) {
    XTOR("xtor"),
    STC("stc"),
    IPROMO("ipromo");

    companion object
}
