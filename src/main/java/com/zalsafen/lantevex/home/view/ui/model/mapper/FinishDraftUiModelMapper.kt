/*
 * Turns a completion-percentage result into the finish-draft card model by pairing fixed string
 * resources with the result's image, fields and percentage.
 */
package com.zalsafen.lantevex.home.view.ui.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.home.R
import com.zalsafen.lantevex.home.domain.usecase.GetDraftCompletionPercentageUseCase

class FinishDraftUiModelMapper(private val stringProvider: StringProvider) {

    /**
     * Divides the percentage by 100 for the progress value, so 75 gives 0.75 and the text "75%".
     */
    fun map(result: GetDraftCompletionPercentageUseCase.CompletionPercentage.Percentage) =
        FinishDraftUiModel(
            title = stringProvider.getString(R.string.finish_draft_title),
            subtitle = stringProvider.getString(R.string.finish_draft_subtitle),
            mainImage = result.mainImage,
            progress = result.percentage / 100f,
            percentageText = "${result.percentage}%",
            fields = result.fields
        )

}
