package com.fenlelia.lantevex.lists.collaborative.ui.components.model

/**
 * Colors are hex text, full or short form, e.g. "#1EDBCF" or "#FFF".
 */
data class AvatarBubbleUiModel(val alias: String, val color: String, val fontColor: String)
