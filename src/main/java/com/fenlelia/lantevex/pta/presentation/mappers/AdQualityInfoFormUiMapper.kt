/*
 * Scores how complete a property ad form is and builds the quality summary and tip sheet shown for
 * it. Price, photos, description, address and extras each add 0.2 when filled, so the score runs
 * from 0 to 1 in steps of 0.2. The score picks a quality level, and each of the five parts becomes
 * a tip with a checked or unchecked icon. The summary carries the score and the first missing tip,
 * while the sheet carries the full tip list.
 */
package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.lantevex.pta.uicomponents.R
import com.fenlelia.lantevex.pta.uicomponents.models.AdQuality
import com.fenlelia.lantevex.pta.uicomponents.models.AdQualityInfoUiModel
import com.fenlelia.lantevex.pta.uicomponents.models.AdQualitySheetContentUiModel
import com.fenlelia.lantevex.pta.uicomponents.models.AdQualityTip
import com.fenlelia.lantevex.pta.uicomponents.models.AdQualityUiModel
import com.fenlelia.realestate.presentation.StringProvider

/**
 * The extras credit given to typologies with no extras; it equals one fully met part.
 */
private const val NO_EXTRAS_PROGRESS = 0.2f
/**
 * These ids are compared with propertyTypeId after it is parsed to Int; any other id falls to the
 * else branches and earns no extras credit.
 */
private const val TYPOLOGY_HOME = 2
private const val TYPOLOGY_GARAGE = 3
private const val TYPOLOGY_COMMERCIAL = 5
private const val TYPOLOGY_LAND = 4
private const val TYPOLOGY_OFFICE = 6
private const val TYPOLOGY_STORAGE_ROOM = 7

internal class AdQualityInfoFormUiMapper(
    private val stringProvider: StringProvider
) {
    fun map(form: Form): AdQualityInfoUiModel {
        // Either a sale or a rent price above zero is enough; a null value counts as unset, so
        // priceSale null with priceRent 800 still counts.
        val isPriceFulfilled = (form.getFieldById("priceSale").value as Int?)?.let { it > 0 } == true
                || (form.getFieldById("priceRent").value as Int?)?.let { it > 0 } == true

        val priceProgress = if (isPriceFulfilled) {
            0.2f
        } else {
            0f
        }

        // A null value, a value that is not a List, or an empty list all score 0.
        val photosProgress = if ((form.getFieldById("images").value as? List<*>).isNullOrEmpty()) {
            0f
        } else {
            0.2f
        }

        // A description holding only whitespace scores 0, the same as a missing one.
        val descriptionProgress = if ((form.getFieldById("description").value as? String).isNullOrBlank()) {
            0f
        } else {
            0.2f
        }

        // Any non-null location counts; its content is not checked.
        val addressProgress = if (form.getFieldById("location").value == null) {
            0f
        } else {
            0.2f
        }

        val extrasProgress = getExtraProgressBasedOnTypology(form)

        // Each branch sums five shares of 0 or 0.2, so the result is 0, 0.2, 0.4, 0.6, 0.8 or 1.
        val calculatedProgress = when ((form.getFieldById("propertyTypeId").value as? String)?.toInt()) {
            TYPOLOGY_HOME,
            TYPOLOGY_GARAGE,
            TYPOLOGY_COMMERCIAL -> {
                priceProgress + photosProgress + descriptionProgress + addressProgress + extrasProgress
            }
            // Land and office ads have no extras, so that share counts as complete
            TYPOLOGY_LAND,
            TYPOLOGY_OFFICE -> {
                priceProgress + photosProgress + descriptionProgress + addressProgress + NO_EXTRAS_PROGRESS
            }
            else -> {
                priceProgress + photosProgress + descriptionProgress + addressProgress + extrasProgress
            }
        }

        // The bounds are inclusive, so 0 to 2 met parts give LOW, 3 give MEDIUM (0.6), 4 give HIGH
        // and 5 give EXCELLENT. Summing 0.2f values lands exactly on the 0.4f, 0.6f and 0.8f
        // literals.
        val qualityType = when {
            calculatedProgress <= 0.4f -> AdQuality.LOW
            calculatedProgress <= 0.6f -> AdQuality.MEDIUM
            calculatedProgress <= 0.8f -> AdQuality.HIGH
            else -> AdQuality.EXCELLENT
        }

        val qualityTypeText = when (qualityType) {
            AdQuality.LOW -> stringProvider.getString(R.string.ad_quality_low)
            AdQuality.MEDIUM -> stringProvider.getString(R.string.ad_quality_medium)
            AdQuality.HIGH -> stringProvider.getString(R.string.ad_quality_high)
            AdQuality.EXCELLENT -> stringProvider.getString(R.string.ad_quality_excellent)
        }

        // The exact float comparison holds because each share is assigned the literal 0.2f or 0f
        // and is never computed.
        val priceDrawable =
            if (priceProgress == 0.2f) R.drawable.check_primary else R.drawable.check
        val adQualityTipPrice = AdQualityTip(
            priceDrawable,
            stringProvider.getString(R.string.quality_tip_price),
            priceProgress == 0.2f
        )
        val photosDrawable =
            if (photosProgress == 0.2f) R.drawable.check_primary else R.drawable.check
        val adQualityTipPhotos = AdQualityTip(
            photosDrawable,
            stringProvider.getString(R.string.quality_tip_photos),
            photosProgress == 0.2f
        )
        val descriptionDrawable =
            if (descriptionProgress == 0.2f) R.drawable.check_primary else R.drawable.check
        val adQualityTipDescription = AdQualityTip(
            descriptionDrawable,
            stringProvider.getString(R.string.quality_tip_description),
            descriptionProgress == 0.2f
        )
        val addressDrawable =
            if (addressProgress == 0.2f) R.drawable.check_primary else R.drawable.check
        val adQualityTipAddress = AdQualityTip(
            addressDrawable,
            stringProvider.getString(R.string.quality_tip_address),
            addressProgress == 0.2f
        )
        // Land and office ads read NO_EXTRAS_PROGRESS as extrasProgress here, matching the credit
        // the score gives their extras share.
        val extrasDrawable =
            if (extrasProgress == 0.2f) R.drawable.check_primary else R.drawable.check
        val adQualityTipExtras = AdQualityTip(
            extrasDrawable,
            stringProvider.getString(R.string.quality_tip_extras),
            extrasProgress == 0.2f
        )
        // This order decides both the order passed to the sheet and which missing tip is picked
        // below.
        val adQualityTips = listOf(
            adQualityTipPrice,
            adQualityTipPhotos,
            adQualityTipDescription,
            adQualityTipAddress,
            adQualityTipExtras
        )
        // Falls back to an empty string when all five tips are fulfilled.
        val firstNotFulfilledTip = adQualityTips.firstOrNull { !it.isFulfilled }?.description ?: ""

        // The summary gets the numeric score and the first missing tip, and the sheet below gets
        // every tip.
        val adQualityInfoUiModel = AdQualityUiModel(
            qualityTypeText,
            qualityType,
            calculatedProgress,
            firstNotFulfilledTip
        )
        val adQualitySheetContentUiModel = AdQualitySheetContentUiModel(
            qualityTypeText,
            qualityType,
            adQualityTips
        )
        // The last argument is the lowercased enum name, for example "medium" for MEDIUM.
        return AdQualityInfoUiModel(
            adQualityInfoUiModel,
            adQualitySheetContentUiModel,
            qualityType.name.lowercase()
        )
    }

    /**
     * Extras count when any listed field for the typology is non-blank. Land and office, which have
     * no extras, get NO_EXTRAS_PROGRESS. Every other typology, including unknown ids, gets 0.
     */
    private fun getExtraProgressBasedOnTypology(form: Form) =
        when ((form.getFieldById("propertyTypeId").value as? String)?.toInt()) {
            TYPOLOGY_HOME -> {
                // A value that is not a String is treated as blank by as?, and any one of the
                // three extras fields is enough.
                if (!(form.getFieldById("extrasInside").value as? String).isNullOrBlank() ||
                    !(form.getFieldById("extrasBuilding").value as? String).isNullOrBlank() ||
                    !(form.getFieldById("extrasOutside").value as? String).isNullOrBlank()
                ) 0.2f else 0f
            }
            TYPOLOGY_GARAGE -> {
                if (!(form.getFieldById("extrasParking").value as? String).isNullOrBlank()) 0.2f else 0f
            }
            TYPOLOGY_COMMERCIAL -> {
                if (!(form.getFieldById("extrasBusiness").value as? String).isNullOrBlank() ||
                    !(form.getFieldById("extrasInside").value as? String).isNullOrBlank()
                ) 0.2f else 0f
            }
            TYPOLOGY_STORAGE_ROOM -> {
                if (!(form.getFieldById("extrasBoxroom").value as? String).isNullOrBlank()) 0.2f else 0f
            }
            TYPOLOGY_LAND,
            TYPOLOGY_OFFICE -> NO_EXTRAS_PROGRESS
            else -> 0f
    }
}
