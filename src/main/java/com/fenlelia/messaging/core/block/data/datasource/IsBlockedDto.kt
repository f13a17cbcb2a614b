/*
 * Gson body of the block-status GET, read for isBlockedUser.
 */
package com.fenlelia.messaging.core.block.data.datasource

import com.google.gson.annotations.SerializedName

class IsBlockedDto(@SerializedName(value = "isBlockedUser") val isBlockedUser: Boolean)
