/*
 * Color, alias and font color needed to draw one collaborator avatar.
 */
package com.lantevex.lists.collaborative.presentation.model

data class CollaboratorsAvatar(val color: String, val alias: String, val fontColor: String)
