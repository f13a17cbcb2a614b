/*
 * Holds one post's display texts, image address and post link.
 */
package com.zalsafen.lantevex.home.view.ui.components

data class LantevexLifePost(val title: String, val subtitle: String, val imageUrl: String, val postUrl: String)
