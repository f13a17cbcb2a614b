/*
 * Lists the three display states of the user-info block, in a fixed order.
 */
package com.fenlelia.lantevex.contactform.ui.components.model

enum class UserInfoDisplayType {
    COLLAPSED, HALF_COLLAPSED, EXPANDED
}
