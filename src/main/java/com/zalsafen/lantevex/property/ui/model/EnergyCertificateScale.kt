/*
 * Lists the units an energy certificate value can use, plus UNDEFINED.
 */
package com.zalsafen.lantevex.property.ui.model

enum class EnergyCertificateScale { UNDEFINED, KW_PER_HOUR, KG_CO }
