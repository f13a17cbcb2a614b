/*
 * Holds one geo advisor location result: its zone, municipality, district and neighborhood names;
 * optional images, prices, coordinates, ratings and nearby services; and child neighborhoods plus
 * sale and rent listings. Nested types group each section. Any section typed nullable may be
 * absent, while the lists are non-null but may be empty. Services derives a list of its present
 * categories, and points of interest sit behind a sealed interface.
 */
package com.fenlelia.lantevex.geoadvisor.domain.model

import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

data class GeoAdvisorDomainModel(
    val zone: String,
    val municipality: String,
    val district: String,
    val neighborhood: String,
    val combinedLocations: String,
    val images: Images?,
    val priceInfo: PriceInfo?,
    val coordinates: CoordinateDomainModel?,
    val ratings: Ratings?,
    val services: Services?,
    val neighborhoods: List<Neighborhood>,
    val saleAds: List<PropertyItemDomainModel>,
    val rentAds: List<PropertyItemDomainModel>
) {

    data class Images(
        val streetViewUrl: String?,
        val photos: List<Photo>
    ) {
        data class Photo(
            val fullSize: String,
            val thumbnail: String
        )
    }

    data class Neighborhood(
        val name: String,
        val photo: String,
        val sellCount: Int?,
        val rentCount: Int?,
        val sellValue: String?,
        val rentValue: String?,
        val combinedLocations: String
    )

    data class PriceInfo(
        val buy: TransactionType,
        val rent: TransactionType
    ) {

        data class TransactionType(
            val properties: Int,
            val price: String
        )
    }

    /**
     * Each score is nullable on its own and separate from count, so a result can carry a count
     * while lacking any given score.
     */
    data class Ratings(
        val count: Int,
        val global: Float?,
        val security: Float?,
        val lighting: Float?,
        val peacefulness: Float?,
        val parks: Float?,
        val parking: Float?,
        val transport: Float?,
        val restaurants: Float?,
        val walk: Float?,
        val sport: Float?,
        val children: Float?,
        val animals: Float?
    )

    data class Services(
        val food: Service?,
        val health: Service?,
        val training: Service?,
        val transport: Service?
    ) {

        data class Service(
            val serviceTypes: List<ServiceTypeCount>,
            val pois: List<Poi>
        )

        /**
         * Pairs one service type with how many places of that type were counted.
         */
        data class ServiceTypeCount(
            val count: Int,
            val serviceType: GeoAdvisorServiceType
        )

        /**
         * Recomputed on each access and keeps only non-null categories in food, health, training,
         * transport order, so with only health and transport set it returns two entries.
         */
        val all: List<Service>
            get() = listOfNotNull(
                food,
                health,
                training,
                transport
            )

        /**
         * Sealed, so a when over Poi is exhaustive; ServicePoi implements it and adds a name and
         * url.
         */
        sealed interface Poi {
            val coordinates: CoordinateDomainModel
            val type: GeoAdvisorServiceType
        }

        data class ServicePoi(
            override val coordinates: CoordinateDomainModel,
            val name: String,
            override val type: GeoAdvisorServiceType,
            val url: String
        ) : Poi
    }
}
