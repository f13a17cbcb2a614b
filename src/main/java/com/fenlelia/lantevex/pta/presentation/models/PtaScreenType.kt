/*
 * Two fixed cases, Edition and Insertion, that a screen type can take.
 */
package com.fenlelia.lantevex.pta.presentation.models

sealed class PtaScreenType {
    data object Edition : PtaScreenType()
    data object Insertion : PtaScreenType()
}
