/*
 * Supplies a delegate that reads a string extra from an activity's launching Intent.
 */
package com.oblera.formui.base.extensions

import androidx.appcompat.app.AppCompatActivity

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun AppCompatActivity.stringExtra(id: String): ReadOnlyProperty<AppCompatActivity, String> = activityStringExtra(id, this)

/**
 * The intent is read again on every property access, and an absent extra yields an empty string.
 */
private fun activityStringExtra(id: String, activity: AppCompatActivity): ReadOnlyProperty<AppCompatActivity, String> =
  ReadOnlyProperty { _: AppCompatActivity, _: KProperty<*> ->
    activity.intent.getStringExtra(id) ?: ""
  }
