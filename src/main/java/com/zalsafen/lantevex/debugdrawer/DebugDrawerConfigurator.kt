/*
 * Declares the single hook through which an activity gets its debug-drawer setup.
 */
package com.zalsafen.lantevex.debugdrawer

import androidx.appcompat.app.AppCompatActivity

interface DebugDrawerConfigurator {
    fun setup(targetActivity: AppCompatActivity)
}
