/*
 * Holds shared form identifiers. AD_EDITION_FORM_VERSION aliases FORM_VERSION, so both are "v5".
 */
package com.fenlelia.realestate.pta.data.datasource

internal const val FORM_VERSION = "v5"
internal const val FORM_ID = "lantevex-insert"
internal const val AD_EDITION_FORM_VERSION = FORM_VERSION
