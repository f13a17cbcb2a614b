package com.fenlelia.messaging.core.conversation.ui.systemmessage

interface SystemMessageClickUi {
    /**
     * The subtype is required, while the link label and URL may be null.
     */
    fun showSystemMessageWebView(linkLabel: String?, linkUrl: String?, subtype: String, callbackUrlToClose: String)
}
