/*
 * Turns a page's datalayer into an ad placement page for the Milanuncios site. Only list and
 * detail pages qualify, and the category id picks a section name that is then paired with the page
 * type. Any unmatched page yields an empty Maybe, meaning no placement is produced.
 */
package com.renvivan.adplacementmanager.infrastructure.site.milanuncios

import com.renvivan.adplacementmanager.domain.Site
import com.renvivan.adplacementmanager.infrastructure.appnexus.placement.AppNexusPlacementFactory
import com.renvivan.adplacementmanager.infrastructure.appnexus.placement.PlacementPage
import io.reactivex.rxjava3.core.Maybe

class MilanunciosAppNexusPlacementFactory(memberId: Int) : AppNexusPlacementFactory(memberId, Site.MILANUNCIOS) {

    override fun extractPlacementPage(datalayer: Map<String, String>): Maybe<PlacementPage> {
        val pageType = datalayer.nvl(PAGE_NAME_KEY)

        // Example: page_type "detail", category_id "20" and subcategory2_id "5" give
        // PlacementPage("travel", "detail"); category "20" with any other subcategory gives
        // realestate, and an unlisted category id gives empty.
        return when {
            // Any other page type, including a missing key, stops here before the category is
            // read.
            pageType != PAGE_NAME_LIST && pageType != PAGE_NAME_DETAIL -> Maybe.empty()

            else -> when (datalayer.nvl(CATEGORY_ID_KEY)) {
                "10" -> SECTION_NAME_AUTO.placement(pageType)
                "20" -> when (datalayer.nvl(SUBCATEGORY2_ID_KEY)) {
                    "5" -> SECTION_NAME_TRAVEL.placement(pageType)
                    else -> SECTION_NAME_REALESTATE.placement(pageType)
                }
                "30" -> SECTION_NAME_JOBS.placement(pageType)
                "40" -> SECTION_NAME_JOBS.placement(pageType)
                "50" -> SECTION_NAME_JOBS.placement(pageType)
                "60" -> SECTION_NAME_BUSINESS.placement(pageType)
                "70" -> SECTION_NAME_MARKETPLACE.placement(pageType)
                "80" -> SECTION_NAME_MARKETPLACE.placement(pageType)
                "90" -> SECTION_NAME_MARKETPLACE.placement(pageType)
                "100" -> SECTION_NAME_MARKETPLACE.placement(pageType)
                "110" -> SECTION_NAME_HOME.placement(pageType)
                "120" -> SECTION_NAME_LIFESTYLE.placement(pageType)
                "125" -> SECTION_NAME_MARKETPLACE.placement(pageType)
                "140" -> SECTION_NAME_LIFESTYLE.placement(pageType)
                "150" -> SECTION_NAME_LIFESTYLE.placement(pageType)
                "160" -> SECTION_NAME_MARKETPLACE.placement(pageType)
                else -> Maybe.empty()
            }
        }
    }

    /**
     * The receiver is the section name and comes first, followed by the page type, wrapped in an
     * already-completed Maybe.
     */
    private fun String.placement(page: String): Maybe<PlacementPage> {
        return Maybe.just(
            PlacementPage(this, page)
        )
    }

    /**
     * An absent key and a null value both come back as NVL, so the when branches always compare
     * plain non-null strings.
     */
    private fun Map<String, String>.nvl(key: String): String {
        return if (containsKey(key)) get(key) ?: NVL else NVL
    }

    companion object {
        const val NVL = ""
        const val CATEGORY_ID_KEY = "category_id"
        const val SUBCATEGORY2_ID_KEY = "subcategory2_id"
        const val PAGE_NAME_KEY = "page_type"
        const val PAGE_NAME_LIST = "list"
        const val PAGE_NAME_DETAIL = "detail"

        // Mediakeys to categories
        const val SECTION_NAME_MARKETPLACE = "marketplace"
        const val SECTION_NAME_HOME = "home"
        const val SECTION_NAME_LIFESTYLE = "lifestyle"
        const val SECTION_NAME_BUSINESS = "business"
        const val SECTION_NAME_JOBS = "jobs"
        const val SECTION_NAME_AUTO = "auto"
        const val SECTION_NAME_REALESTATE = "realestate"
        const val SECTION_NAME_TRAVEL = "travel"
    }
}
