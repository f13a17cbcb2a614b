package com.fenlelia.lantevex.lists.collaborative.ui.components.model

/**
 * Colors are hex text in the full form that Color.parseColor accepts, e.g. "#1EDBCF" or "#FFFFFF".
 */
data class AvatarBubbleUiModel(val alias: String, val color: String, val fontColor: String)
