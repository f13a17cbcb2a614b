/*
 * Holds the key names and expected control value that containsMagicLinkKeys checks in a map.
 */
package com.fenlelia.lantevex.account.presentation.model

object MagicLinkConstants {
    const val MAGIC_LINK_CONTROL_KEY = "gig_actions"
    const val MAGIC_LINK_CONTROL_VALUE = "magicLink"
    const val MAGIC_LINK_TOKEN_KEY = "gig_i_vToken"
    const val MAGIC_LINK_CODE_KEY = "gig_i_code"
}
