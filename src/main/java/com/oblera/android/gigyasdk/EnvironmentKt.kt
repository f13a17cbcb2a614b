/*
 * Default consents base addresses that Environment.Pre and Environment.Pro use when none is
 * passed.
 */
@file:JvmName("EnvironmentKt")

package com.oblera.android.gigyasdk

const val ENDPOINT_CONSENTS_PRE = "https://ms-common--gigya-consents.global-pre.spain.advgo.net/"
const val ENDPOINT_CONSENTS_PRO = "https://ms-common--gigya-consents.spain.advgo.net/"
