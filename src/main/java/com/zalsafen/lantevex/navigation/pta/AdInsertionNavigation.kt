/*
 * Declares two ways into ad insertion: blank, or prefilled from a map of string draft fields.
 */
package com.zalsafen.lantevex.navigation.pta

import android.content.Context

interface AdInsertionNavigation {

    fun startFrom(context: Context)
    fun startWithDraftFrom(context: Context, draftField: Map<String, String>)
}
