/*
 * Checks the highlight string that the detail mapper builds for tracking from a detail that Gson
 * parses out of the back end's JSON.
 */
package com.zalsafen.lantevex.detail

import com.google.gson.Gson
import com.zalsafen.lantevex.property.data.datasource.api.model.SearcherPropertyDetailDto
import com.zalsafen.lantevex.property.domain.model.mapper.DetailHighlightTypeMapper
import org.junit.Assert.assertEquals
import org.junit.Test

/** The highlight types that the detail's tracking reports, read from the back end's detail. */
class DetailHighlightTypeMapperTest {

    /**
     * The two empty lists give the mapper nothing beyond the detail itself, so the JSON alone
     * decides the highlights.
     */
    private fun highlights(json: String): String =
        DetailHighlightTypeMapper()
            .map(Gson().fromJson(json, SearcherPropertyDetailDto::class.java), emptyList(), emptyList())
            .toTrackingParameter()

    @Test
    fun `a detail with the quality-seal contract and an orientation reports both`() {
        val json = """{"propertyId":"41000100","transactionType":"RENT","contracts":[{"productId":"207"}],"features":{"orientation":"SOUTH"}}"""
        // Contract product 207 and a real orientation give two highlights, joined by a colon with
        // orientation first.
        assertEquals("orientation:quality_seal", highlights(json))
    }

    @Test
    fun `a detail without them reports neither`() {
        val json = """{"propertyId":"41000100","transactionType":"RENT","contracts":[{"productId":"99"}],"features":{"orientation":"UNDEFINED"}}"""
        // Product 99 and orientation UNDEFINED give no highlight, so the parameter is an empty
        // string.
        assertEquals("", highlights(json))
    }
}
