/*
 * Tests whether a key-value map carries magic link parameters.
 */
@file:JvmName("MagicLinkConstantsKt")

package com.fenlelia.lantevex.account.presentation.model

/**
 * True only if the control key equals the control value and both token and code keys exist,
 * whatever their values.
 */
fun Map<String, Any>.containsMagicLinkKeys() =
    get(MagicLinkConstants.MAGIC_LINK_CONTROL_KEY) == MagicLinkConstants.MAGIC_LINK_CONTROL_VALUE
            && containsKey(MagicLinkConstants.MAGIC_LINK_TOKEN_KEY)
            && containsKey(MagicLinkConstants.MAGIC_LINK_CODE_KEY)
