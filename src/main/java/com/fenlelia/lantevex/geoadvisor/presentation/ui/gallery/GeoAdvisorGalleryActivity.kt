package com.fenlelia.lantevex.geoadvisor.presentation.ui.gallery

/**
 * Private to this file, so any code writing or reading this key must live here.
 */
private const val PHOTOS_EXTRA = "photos"
