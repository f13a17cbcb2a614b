package com.zalsafen.lantevex.ogt.detail

import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel

/**
 * What the express-visit section of the detail needs: the contact of the ad it is shown for.
 */
data class Arguments(
    val contact: ContactPresentationModel
)
