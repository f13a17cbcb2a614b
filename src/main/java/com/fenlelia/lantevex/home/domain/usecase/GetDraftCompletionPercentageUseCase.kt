/*
 * Scores how complete the stored draft is across five sections worth 20 points each, giving 0 to
 * 100. A section counts as unfilled only when its fields in the draft's field map are empty
 * strings. The repository is asked for the main image of the draft's propertyId only when the
 * total is above zero.
 */
package com.fenlelia.lantevex.home.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.drafts.domain.DraftRepository
import com.zalsafen.lantevex.pta.insert.domain.usecase.GetDraftUseCase

class GetDraftCompletionPercentageUseCase(
        private val getDraftUseCase: GetDraftUseCase,
        private val draftRepository: DraftRepository
) : UseCase() {

    sealed class CompletionPercentage {
        data class Percentage(val fields: Map<String, String>, val mainImage: String, val percentage: Int) : CompletionPercentage()
        data object Empty : CompletionPercentage()
    }

    suspend fun execute(): CompletionPercentage {
        // If there is no stored draft, the result is Empty and the repository is never queried.
        val draft = getDraftUseCase.getDraft() ?: return CompletionPercentage.Empty
        val draftFields = draft.fields

        // Each filled-in section of the draft adds 20% to the completion
        val operationValue = if (draftFields["propertyTypeId"] == "" || draftFields["transactionTypeId"] == "") 0 else 20

        // This section scores 0 only when all eight detail fields are empty, so one filled field,
        // such as rooms, earns the full 20.
        val detailsValue = if (draftFields["propertyTypeId"] == ""
                && draftFields["surface"] == ""
                && draftFields["rooms"] == ""
                && draftFields["bathrooms"] == ""
                && draftFields["priceSale"] == ""
                && draftFields["priceRent"] == ""
                && draftFields["orientation"] == ""
                && draftFields["antiquity"] == "")
            0 else 20

        val locationValue = if (draftFields["location"] == "") 0 else 20

        val buildingCertificateValue = if (draftFields["hasEnergyCertificate"] == "") 0 else 20

        val imageValue = if (draftFields["images"] == "" && draftFields["description"] == "") 0 else 20

        val value = operationValue + detailsValue + locationValue + buildingCertificateValue + imageValue
        // For example, if only location and images are filled, the total is 0+0+20+0+20 = 40. If
        // every section is empty, the result is Empty rather than a Percentage of 0.
        return if (value == 0) CompletionPercentage.Empty
        else
            CompletionPercentage.Percentage(draftFields, mainImage(draft.propertyId), value)
    }

    private suspend fun mainImage(draftId: String): String {
        return draftRepository.getDraftMainImage(draftId)
    }
}
