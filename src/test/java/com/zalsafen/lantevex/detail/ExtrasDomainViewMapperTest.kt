/*
 * Feeds the extras mapper four extras in mixed order and checks the order the detail shows them
 * in: grouped by category, interior before exterior, with a fixed order inside each category. The
 * category, icon and topic mappers are real and only the strings are faked, so topics compare
 * equal when they point at the same resource.
 */
package com.zalsafen.lantevex.detail

import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.property.detail.ui.model.ExtraFeatureUiModel
import com.zalsafen.lantevex.property.detail.ui.model.ExtrasCategory
import com.zalsafen.lantevex.property.domain.model.ExtraDomainModel
import com.zalsafen.lantevex.property.ui.view.model.mapper.ExtraDomainCategoryViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.ExtraDomainIconViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.ExtraDomainTopicViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.ExtrasDomainViewMapper
import org.junit.Assert.assertEquals
import org.junit.Test

/** The order in which the detail lists a new home's extras. */
class ExtrasDomainViewMapperTest {

    /**
     * Every string is "string" plus its resource id, so two topics match only when they use the
     * same resource, in any locale.
     */
    private val strings = object : StringProvider {
        override fun getString(resourceId: Int, vararg formatArgs: Any): String = "string $resourceId"
        override fun getQuantityString(resourceId: Int, quantity: Int, vararg formatArgs: Any): String = "string $resourceId"
    }

    private val mapper = ExtrasDomainViewMapper(
        ExtraDomainCategoryViewMapper(strings),
        ExtraDomainIconViewMapper(),
        ExtraDomainTopicViewMapper(strings)
    )

    /**
     * Builds an extra whose category is looked up from the type's own value, with the type's name
     * as its text.
     */
    private fun extra(type: ExtrasType) = ExtraDomainModel.WithCategory(ExtrasCategory.from(type.value), type, type.name)

    @Test
    fun `extras are grouped by category, each in its category's order`() {
        val extras = listOf(ExtrasType.BALCONY, ExtrasType.CUPBOARDS, ExtrasType.TERRACE, ExtrasType.FURNISHED).map { extra(it) }

        // The cast fails the test if these extras map to any model other than IconTopicModel.
        val shown = mapper.map(extras).map { it as ExtraFeatureUiModel.IconTopicModel }

        assertEquals(
            listOf(ExtrasCategory.INTERIOR, ExtrasCategory.INTERIOR, ExtrasCategory.EXTERIOR, ExtrasCategory.EXTERIOR),
            shown.map { it.category }
        )
        // Input BALCONY, CUPBOARDS, TERRACE, FURNISHED comes out as FURNISHED, CUPBOARDS, TERRACE,
        // BALCONY, so the input order does not decide the output.
        val topics = ExtraDomainTopicViewMapper(strings)
        assertEquals(
            listOf(ExtrasType.FURNISHED, ExtrasType.CUPBOARDS, ExtrasType.TERRACE, ExtrasType.BALCONY).map { topics.mapTopic(it) },
            shown.map { it.topic }
        )
    }
}
