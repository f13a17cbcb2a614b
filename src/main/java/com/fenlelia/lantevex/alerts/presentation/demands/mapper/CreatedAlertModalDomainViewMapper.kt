/*
 * Builds the dialog model shown once an alert has been created. The dialog has a fixed title and
 * illustration, a description that summarises the alert's filter and its result count, and two
 * buttons. map is the only entry point. It places the three callbacks into the model without
 * wrapping them, so the caller decides what closing the dialog and pressing each button do. The
 * description and the button list come from two private builders, which only read text through
 * stringProvider and alertModalDescriptionViewMapper.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.mapper

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.fenlelia.lantevex.alerts.domain.demands.model.CreatedAlertDomainModel
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalButtonUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalDescriptionUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel
import com.zalsafen.lantevex.base.utils.toDecimalFormat
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.R as PropertiesR
import com.zalsafen.lantevex.properties.view.model.mapper.AlertModalDescriptionViewMapper

class CreatedAlertModalDomainViewMapper(
    private val stringProvider: StringProvider,
    private val alertModalDescriptionViewMapper: AlertModalDescriptionViewMapper
) {

    /**
     * The first callback is attached to the filled confirmation button and the second to the flat
     * filters button, so swapping the arguments swaps the actions. onCloseClick goes straight into
     * the model.
     */
    fun map(
        createdAlertDomainModel: CreatedAlertDomainModel,
        onCloseClick: () -> Unit,
        onFirstButtonClick: () -> Unit,
        onSecondButtonClick: () -> Unit
    ): CustomDialogModalUiModel {
        return CustomDialogModalUiModel(
            title = stringProvider.getString(PropertiesR.string.create_alert_summary_title),
            illustration = PropertiesR.drawable.illustration_alerts_with_background,
            description = buildCreateAlertDescription(
                filter = createdAlertDomainModel.filter,
                totalProperties = createdAlertDomainModel.totalProperties
            ),
            buttons = buildCreateAlertButtons(
                onFirstButtonClick = onFirstButtonClick,
                onSecondButtonClick = onSecondButtonClick
            ),
            onCloseClick = onCloseClick
        )
    }

    private fun buildCreateAlertDescription(
        filter: FilterDomainModel,
        totalProperties: Int
    ): CustomDialogModalDescriptionUiModel.Standard {
        // The text is built in three parts: the filter summary from
        // alertModalDescriptionViewMapper, a results sentence, and a closing note. Only the
        // closing note is bold, because withStyle wraps nothing but that last append.
        val annotatedDescription = buildAnnotatedString {
            append(alertModalDescriptionViewMapper.mapDescription(filter))
            // The period and blank line that separate the filter summary from the results sentence
            // are added here, not by mapDescription. totalProperties is first turned into text by
            // toDecimalFormat and then passed as the format argument of the results string. For
            // example, 1234 goes in as whatever toDecimalFormat returns for 1234.
            append(".\n\n${stringProvider.getString(R.string.create_alert_summary_results, totalProperties.toDecimalFormat())}. \n")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(stringProvider.getString(PropertiesR.string.create_alert_summary_news))
            }
        }
        return CustomDialogModalDescriptionUiModel.Standard(annotatedDescription)
    }

    private fun buildCreateAlertButtons(
        onFirstButtonClick: () -> Unit,
        onSecondButtonClick: () -> Unit
    ): List<CustomDialogModalButtonUiModel> {
        // The list order is fixed. The first entry is the filled confirmation button and the
        // second is the flat button, whose label comes from the no-results "go to filters" string.
        return listOf(
            CustomDialogModalButtonUiModel(
                text = stringProvider.getString(PropertiesR.string.create_alert_summary_confirmation_button),
                onClick = onFirstButtonClick,
                type = LantevexButtons.Type.FILLED_LARGE
            ),
            CustomDialogModalButtonUiModel(
                text = stringProvider.getString(PropertiesR.string.no_results_properties_go_to_filters),
                onClick = onSecondButtonClick,
                type = LantevexButtons.Type.FLAT_LARGE
            )
        )
    }
}
