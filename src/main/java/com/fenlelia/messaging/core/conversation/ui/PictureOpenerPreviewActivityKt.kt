/*
 * Bundle key for the viewer's current pager position.
 */
@file:JvmName("PictureOpenerPreviewActivityKt")

package com.fenlelia.messaging.core.conversation.ui

const val IMAGE_LIST_CURRENT_ITEM_KEY = "IMAGE_LIST_CURRENT_ITEM_KEY"
