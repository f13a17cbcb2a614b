package com.zalsafen.lantevex.propertyvaluation.ui.result.view.model

// Written from its callers (the valuation result mappers): the tree lacked this class.
// One location level of the valued property, as a code and a name.
data class LevelUiModel(
    val code: String,
    val name: String
)
