/*
 * Runtime exception for the messaging module that carries an isShowErrorOffline flag, which is
 * true unless the cause-and-flag constructor is given false.
 */
package com.oblera.domain.messaging

open class MessagingException : RuntimeException {

    val isShowErrorOffline: Boolean

    constructor() : super() {
        isShowErrorOffline = true
    }

    constructor(throwable: Throwable) : super(throwable) {
        isShowErrorOffline = true
    }

    constructor(cause: Throwable, showErrorOffline: Boolean) : super(cause) {
        isShowErrorOffline = showErrorOffline
    }

    constructor(string: String) : super(string) {
        this.isShowErrorOffline = true
    }
}
