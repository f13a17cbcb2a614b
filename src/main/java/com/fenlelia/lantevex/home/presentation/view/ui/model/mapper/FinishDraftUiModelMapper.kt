/*
 * Turns a draft completion percentage result into the finish-draft UI model. Title and subtitle
 * come from string resources, while the image and fields are copied over unchanged.
 */
package com.fenlelia.lantevex.home.presentation.view.ui.model.mapper

import com.fenlelia.lantevex.home.domain.usecase.GetDraftCompletionPercentageUseCase
import com.fenlelia.lantevex.home.ui.components.R
import com.fenlelia.realestate.presentation.StringProvider

private const val HUNDRED_PERCENT = 100

class FinishDraftUiModelMapper(
    private val stringProvider: StringProvider
) {

    fun map(result: GetDraftCompletionPercentageUseCase.CompletionPercentage.Percentage): FinishDraftUiModel {
        return FinishDraftUiModel(
            title = stringProvider.getString(R.string.finish_draft_title),
            subtitle = stringProvider.getString(R.string.finish_draft_subtitle),
            mainImage = result.mainImage,
            progress = result.percentage.toFloat() / HUNDRED_PERCENT,
            percentageText = "${result.percentage}%",
            fields = result.fields
        )
    }
}
