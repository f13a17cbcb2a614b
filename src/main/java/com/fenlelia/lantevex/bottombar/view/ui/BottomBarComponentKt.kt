@file:JvmName("BottomBarComponentKt")

package com.fenlelia.lantevex.bottombar.view.ui

// Inbox badge value meaning "unread messages" without a known count
const val UNREAD_MESSAGES_COUNT = -1
