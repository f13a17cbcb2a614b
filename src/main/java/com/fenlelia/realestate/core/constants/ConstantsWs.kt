/*
 * Holds one compile-time string constant, PWD_WS, in a singleton.
 */
package com.fenlelia.realestate.core.constants

object ConstantsWs {

    const val PWD_WS: String = "PWD_WS_PLACEHOLDER"

}
