package com.zalsafen.lantevex.base.ui.compose.view.components
