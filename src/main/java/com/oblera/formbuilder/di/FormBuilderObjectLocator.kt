/*
 * Holds one Gson instance for the app, built lazily on first read.
 */
package com.oblera.formbuilder.di

import com.google.gson.Gson

object FormBuilderObjectLocator {
  @JvmStatic
  val gson: Gson by lazy { Gson() }
}
