/*
 * Sets a form's resourceId to the id of an ad. The id comes from the saved draft when one exists;
 * otherwise a new ad is created through the repository. loadForm calls getCreatedAd first, so the
 * draft lookup and any create call finish before the form is copied.
 */
package com.fenlelia.realestate.pta.data.repository.helpers

import arrow.core.getOrElse
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.realestate.pta.domain.AdCreated
import com.fenlelia.realestate.pta.domain.repository.CreateAdRepository
import com.zalsafen.lantevex.drafts.domain.DraftRepository

class LoadFormHelper(
    private val createAdRepository: CreateAdRepository,
    private val draftRepository: DraftRepository
) {

    suspend fun loadForm(form: Form): Form {
        val adCreated = getCreatedAd()

        return when (form) {
            is Form.Single -> form.copy(resourceId = adCreated.id ?: "")

            is Form.Steps -> form.copy(resourceId = adCreated.id ?: "")
        }
    }

    private suspend fun getCreatedAd(): AdCreated {
        return draftRepository.getDraft()?.let {
            AdCreated(
                id = it.propertyId,
                lawRentIndexMunicipalityAffected = false
            )
        } ?: run {
            val result =
                createAdRepository.createAd()
            // A failed createAd is thrown as its FormError.
            result.getOrElse { throw it }
        }
    }
}
