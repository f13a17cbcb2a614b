package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.zalsafen.lantevex.property.detail.ui.model.ExtraFeatureUiModel
import com.zalsafen.lantevex.property.domain.model.ExtraDomainModel

class ExtrasDomainViewMapper(
    private val extraDomainCategoryViewMapper: ExtraDomainCategoryViewMapper,
    private val extraDomainIconViewMapper: ExtraDomainIconViewMapper,
    private val extraDomainTopicViewMapper: ExtraDomainTopicViewMapper
) {

    /**
     * Returns the features in sorted order. A Simple model always becomes a chip, while a
     * WithCategory model becomes an icon topic or is dropped.
     */
    fun map(features: List<ExtraDomainModel>): List<ExtraFeatureUiModel> {
        return features
            .sortedByCategoryAndExtraIndex()
            .mapNotNull {
                when (it) {
                    is ExtraDomainModel.Simple -> it.toChipModel()
                    is ExtraDomainModel.WithCategory -> it.toIconTopicModel()
                }
            }
    }

    // Models without a category get null keys and sort first
    private fun List<ExtraDomainModel>.sortedByCategoryAndExtraIndex(): List<ExtraDomainModel> {
        return sortedWith(compareBy<ExtraDomainModel> { (it as? ExtraDomainModel.WithCategory)?.category?.order }.thenBy {
            val extraIndex = (it as? ExtraDomainModel.WithCategory)?.let {
                // Within a category, the key is the feature's position in its category's extras
                // list. A feature missing from that list gets -1, so it sorts before indexed ones.
                // sortedWith is stable, so equal keys keep their input order.
                it.category.extras.indexOf(it.feature.value)
            }
            extraIndex
        })
    }

    private fun ExtraDomainModel.Simple.toChipModel(): ExtraFeatureUiModel.ChipModel {
        return ExtraFeatureUiModel.ChipModel(description)
    }

    private fun ExtraDomainModel.WithCategory.toIconTopicModel(): ExtraFeatureUiModel.IconTopicModel? {
        val sectionTagText = extraDomainCategoryViewMapper.map(category)
        val topicText = extraDomainTopicViewMapper.mapTopic(feature)
        val valueText = extraDomainTopicViewMapper.mapValue(feature)

        // All three texts must be present and non-blank, so a missing entry in either mapper hides
        // the extra.
        return if (sectionTagText.isNullOrBlank() || topicText.isNullOrBlank() || valueText.isNullOrBlank()) {
            null
        } else {
            ExtraFeatureUiModel.IconTopicModel(
                category,
                sectionTagText,
                extraDomainIconViewMapper.map(feature),
                topicText,
                valueText
            )
        }
    }
}
