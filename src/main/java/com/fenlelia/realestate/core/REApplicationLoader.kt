/*
 * Contract for the startup step that the application resolves from Koin and runs in onCreate.
 */
package com.fenlelia.realestate.core

import android.content.Context
import org.koin.core.component.KoinComponent

interface REApplicationLoader : KoinComponent {
    fun load(context: Context)
}
