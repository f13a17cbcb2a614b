package com.zalsafen.lantevex.search

import com.fenlelia.lantevex.base.domain.enums.CategoryPointOfInterest as BaseCategoryPointOfInterest
import com.zalsafen.lantevex.core.base.domain.enums.CategoryPointOfInterest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The point-of-interest categories read from the codes that the back end sends. */
class PoiCategoryRulesTest {

    @Test
    fun `the hill code reads as a hill and the summit code as a mountain`() {
        // 28 and 29 are the codes that the old map screens draw as a hill and as a summit.
        assertEquals(CategoryPointOfInterest.HILL, CategoryPointOfInterest.fromInt(28))
        assertEquals(CategoryPointOfInterest.MOUNTAIN, CategoryPointOfInterest.fromInt(29))
        assertEquals(BaseCategoryPointOfInterest.HILL, BaseCategoryPointOfInterest.fromInt(28))
        assertEquals(BaseCategoryPointOfInterest.MOUNTAIN, BaseCategoryPointOfInterest.fromInt(29))
    }
}
