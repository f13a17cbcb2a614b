/*
 * Pairs a project name with an image typed as MediaUrl.Image rather than a plain string.
 */
package com.zalsafen.lantevex.microsite.view.model

import com.zalsafen.lantevex.property.ui.model.MediaUrl

data class AgencyProjectsPresentationModel(
    val name: String,
    val image: MediaUrl.Image,
)
