/*
 * Holds an Android Context given at construction; it declares no other members.
 */
package com.zalsafen.lantevex.base.utils.view.intent

import android.content.Context

class IntentResolver(
    private val context: Context,
)
