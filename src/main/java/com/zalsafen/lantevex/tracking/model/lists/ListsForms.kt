/*
 * Builds the form-tracking events for the accept-to-collaborate flow: shown, success and error.
 * All three use the same FormName, channel and page_type and differ only in name. The error case
 * adds an error_reason taken from its enum. Version defaults to 1 for every case.
 */
package com.zalsafen.lantevex.tracking.model.lists

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Form
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * Version follows the vararg, so it can be changed only by a named argument; none of the cases
 * below pass one.
 */
sealed class ListsForms(
    name: String,
    formName: FormName,
    vararg extraProperties: Pair<String, Any>,
    override val version: Int = 1
) : Form(
    name = name,
    formName = formName,
    extraProperties = extraProperties
) {
    data object AcceptCollaborateShowed : ListsForms(
        name = "Accept Collaborate Form Showed",
        formName = FormName.ACCEPT_TO_COLLABORATE,
        "channel" to Channel.MY_ACCOUNT_V2.rawValue,
        "page_type" to PageType.MY_ACCOUNT.toString()
    )

    data object AcceptCollaborateSuccess : ListsForms(
        name = "Accept Collaborate Form Success",
        formName = FormName.ACCEPT_TO_COLLABORATE,
        "channel" to Channel.MY_ACCOUNT_V2.rawValue,
        "page_type" to PageType.MY_ACCOUNT.toString()
    )

    /**
     * The reason's string is read once, when the instance is built, and becomes the error_reason
     * property.
     */
    data class AcceptCollaborateError(
        private val errorReason: AcceptCollaborateErrorReason
    ) : ListsForms(
        name = "Accept Collaborate Form Error",
        formName = FormName.ACCEPT_TO_COLLABORATE,
        "channel" to Channel.MY_ACCOUNT_V2.rawValue,
        "page_type" to PageType.MY_ACCOUNT.toString(),
        "error_reason" to errorReason.reason
    )

    /**
     * The reason string, not the constant's name, is what gets sent, so renaming a constant leaves
     * the tracked value unchanged.
     */
    enum class AcceptCollaborateErrorReason(
        val reason: String
    ) {
        NOT_FOUND("not_found"),
        LIMIT_REACHED("limit_reached")
    }
}
