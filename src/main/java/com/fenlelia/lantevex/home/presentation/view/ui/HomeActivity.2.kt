package com.fenlelia.lantevex.home.presentation.view.ui

private const val EXTRA_INITIALIZE_NEWSEARCH = "INITIALIZE_NEWSEARCH"
/**
 * Identifies this request in the permission result callback, so it must differ from other request
 * codes.
 */
private const val PUSH_NOTIFICATION_PERMISSION_REQUEST_CODE = 1001
const val SHOW_LOGIN_FRAGMENT = "SHOW_LOGIN_FRAGMENT"
