package com.fenlelia.lantevex.contact.presentation.activity

import androidx.compose.runtime.Composable

// Empty composable content; its parameter can never be supplied.
internal val emptyContentLambda: @Composable (Nothing) -> Unit = {}
