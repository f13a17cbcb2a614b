/*
 * Four quality grades; Kotlin assigns ordinals in declared order, LOW lowest.
 */
package com.fenlelia.lantevex.pta.uicomponents.models

enum class AdQuality { LOW, MEDIUM, HIGH, EXCELLENT }
