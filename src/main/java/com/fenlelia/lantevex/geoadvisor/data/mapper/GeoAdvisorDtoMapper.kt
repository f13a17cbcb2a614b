/*
 * Converts geo advisor API DTOs into domain models, and converts a rating body domain model into
 * its request DTO. The main map call builds the whole domain model from one DTO and a list of
 * location ids, but leaves rentAds and saleAds empty. mapAndCombine is then called with listing
 * DTOs to fill those two lists through the injected placeholder mapper. Private helpers build the
 * ratings, services, price info and neighbourhoods, and many missing values fall back to empty
 * strings, zero or empty lists instead of failing.
 */
package com.fenlelia.lantevex.geoadvisor.data.mapper

import com.fenlelia.lantevex.geoadvisor.data.datasource.api.model.GeoAdvisorDto
import com.fenlelia.lantevex.geoadvisor.data.datasource.api.model.GeoAdvisorRateBodyDto
import com.fenlelia.lantevex.geoadvisor.data.datasource.api.model.GeoAdvisorRatingsDto
import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorDomainModel
import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorRateBodyDomainModel
import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorServiceType
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.properties.common.data.api.model.PlaceholdersSearchDto
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PlaceholderSearchDtoDomainMapper
import com.zalsafen.lantevex.properties.common.domain.model.getProperties

/**
 * Multiplier that ratingOf applies to each received rating, so a rating of 0.8 becomes 4.0.
 */
private const val RATING_MAX = 5

class GeoAdvisorDtoMapper(
    private val placeholderSearchMapper: PlaceholderSearchDtoDomainMapper
) {

    /**
     * Returns a copy of an already mapped model with only its rent and sale lists replaced, so it
     * expects the output of map, whose lists start empty. Each DTO list goes through
     * placeholderSearchMapper and then getProperties.
     */
    fun mapAndCombine(
        geoAdvisorDomain: GeoAdvisorDomainModel,
        saleAdsDto: List<PlaceholdersSearchDto>,
        rentAdsDto: List<PlaceholdersSearchDto>
    ): GeoAdvisorDomainModel {
        return geoAdvisorDomain.copy(
            rentAds = placeholderSearchMapper.map(rentAdsDto).getProperties(),
            saleAds = placeholderSearchMapper.map(saleAdsDto).getProperties()
        )
    }

    /**
     * The location ids are joined with commas, so [12, 34] becomes "12,34". The zone falls back
     * from zone to neighbourhood to district, and then to an empty string.
     */
    fun map(apiModel: GeoAdvisorDto, combinedLocations: List<Int>): GeoAdvisorDomainModel =
        GeoAdvisorDomainModel(
            zone = apiModel.zone ?: apiModel.neighbourhood ?: apiModel.district ?: "",
            municipality = apiModel.municipality ?: "",
            district = apiModel.district ?: "",
            neighborhood = apiModel.neighbourhood ?: "",
            combinedLocations = combinedLocations.joinToString(","),
            images = apiModel.images
                ?.let { images ->
                    GeoAdvisorDomainModel.Images(
                        streetViewUrl = images.streetViewUrl,
                        photos = images.imageGallery
                            ?.mapNotNull {
                                // A gallery entry is kept only when both its full size and thumb
                                // values are present. A null gallery gives an empty photo list,
                                // while a null images block gives null Images.
                                val original = it.fullSize
                                val thumbnail = it.thumb

                                if (original == null || thumbnail == null) {
                                    null
                                } else {
                                    GeoAdvisorDomainModel.Images.Photo(original, thumbnail)
                                }
                            }
                            ?: listOf()
                    )
                },
            priceInfo = apiModel.transaction?.let { mapPriceInfo(it) },
            coordinates = apiModel.location?.let {
                // A missing latitude or longitude becomes 0.0, so a location block with no values
                // yields the coordinate (0.0, 0.0) rather than null.
                CoordinateDomainModel(
                    latitude = Latitude(it.latitude ?: 0.0),
                    longitude = Longitude(it.longitude ?: 0.0)
                )
            },
            ratings = mapRatings(apiModel),
            services = GeoAdvisorDomainModel.Services(
                food = apiModel.serviceInfo?.feeding?.let { map(it) },
                health = apiModel.serviceInfo?.health?.let { map(it) },
                training = apiModel.serviceInfo?.training?.let { map(it) },
                transport = apiModel.serviceInfo?.transport?.let { map(it) }
            ),
            neighborhoods = apiModel.boundaries
                ?.mapNotNull {
                    // Boundaries without a photo or a combined location id are dropped. The name
                    // falls back from zone to municipality to an empty string.
                    if (it.photo == null || it.combinedLocationId == null) return@mapNotNull null

                    GeoAdvisorDomainModel.Neighborhood(
                        name = it.zone ?: it.municipality ?: "",
                        photo = it.photo,
                        sellCount = it.transaction?.buy?.propertyCounter,
                        rentCount = it.transaction?.rent?.propertyCounter,
                        sellValue = it.transaction?.buy?.priceDescription,
                        rentValue = it.transaction?.rent?.priceDescription,
                        combinedLocations = it.combinedLocationId
                    )
                }
                ?: emptyList(),
            rentAds = emptyList(),
            saleAds = emptyList()
        )

    /**
     * Null when the DTO has no ratings block. Otherwise each category is looked up by its question
     * id, and any category may be null on its own.
     */
    private fun mapRatings(apiModel: GeoAdvisorDto): GeoAdvisorDomainModel.Ratings? = apiModel
        .ratings
        ?.let {
            GeoAdvisorDomainModel.Ratings(
                count = it.receivedCount,
                global = it.ratingOf(RatingId.Global),
                security = it.ratingOf(RatingId.Security),
                lighting = it.ratingOf(RatingId.Lighting),
                peacefulness = it.ratingOf(RatingId.Peacefulness),
                parks = it.ratingOf(RatingId.Parks),
                parking = it.ratingOf(RatingId.Parking),
                transport = it.ratingOf(RatingId.Transport),
                restaurants = it.ratingOf(RatingId.Restaurants),
                walk = it.ratingOf(RatingId.Walk),
                sport = it.ratingOf(RatingId.Sport),
                children = it.ratingOf(RatingId.Children),
                animals = it.ratingOf(RatingId.Animals)
            )
        }

    /**
     * Takes the first location rating whose questionId equals the enum id and scales it by
     * RATING_MAX. It yields null when no entry matches or when the rating is null.
     */
    private fun GeoAdvisorRatingsDto.ratingOf(id: RatingId): Float? = this
        .locationRatings
        .find { it.questionId == id.id }
        ?.rating
        ?.times(RATING_MAX)


    /**
     * Returns null when pois is null or empty, so a service without points of interest is absent
     * from Services even if it has counts. Otherwise POIs missing a name, lat or lon are skipped.
     */
    private fun map(service: GeoAdvisorDto.Service): GeoAdvisorDomainModel.Services.Service? {
        return service.pois
            ?.isNotEmpty()
            ?.takeIf { it }
            ?.let {
                GeoAdvisorDomainModel.Services.Service(
                    serviceTypes = service.counts
                        ?.let {
                            mapServiceType(it)
                        }
                        ?: listOf(),
                    pois = service
                        .pois
                        .mapNotNull {
                            if (it.name == null || it.lat == null || it.lon == null) {
                                return@mapNotNull null
                            }

                            // The url is taken from the first link whose literal equals the POI
                            // name; with no match or no links it is an empty string.
                            GeoAdvisorDomainModel.Services.ServicePoi(
                                coordinates = CoordinateDomainModel(
                                    latitude = Latitude(it.lat.toDouble()),
                                    longitude = Longitude(it.lon.toDouble())
                                ),
                                name = it.name,
                                type = mapServiceType(it),
                                url = service.links
                                    ?.find { link ->
                                        link.literal == it.name
                                    }
                                    ?.url
                                    ?: ""
                            )
                        }
                )
            }
    }

    /**
     * Produces one ServiceTypeCount per map entry, with the key resolved through
     * GeoAdvisorServiceType.fromKey.
     */
    private fun mapServiceType(counts: Map<String, Int>) = counts
        .map { (key, value) ->
            GeoAdvisorDomainModel.Services.ServiceTypeCount(
                count = value,
                serviceType = GeoAdvisorServiceType.fromKey(key)
            )
        }

    private fun mapServiceType(poi: GeoAdvisorDto.ServicePoi): GeoAdvisorServiceType {
        return GeoAdvisorServiceType.from(poi.type)
    }

    /**
     * A missing buy or rent side gets an empty price and a zero count, so once a transaction
     * exists both sides are always present.
     */
    private fun mapPriceInfo(transaction: GeoAdvisorDto.Transaction) = GeoAdvisorDomainModel.PriceInfo(
        buy = GeoAdvisorDomainModel.PriceInfo.TransactionType(
            price = transaction.buy?.priceDescription ?: "",
            properties = transaction.buy?.propertyCounter ?: 0
        ),
        rent = GeoAdvisorDomainModel.PriceInfo.TransactionType(
            price = transaction.rent?.priceDescription ?: "",
            properties = transaction.rent?.propertyCounter ?: 0
        )
    )

    /**
     * Copies each rating field unchanged. Unlike ratingOf, no RATING_MAX scaling is applied in
     * this direction.
     */
    fun map(rateBody: GeoAdvisorRateBodyDomainModel) = GeoAdvisorRateBodyDto(
        locationRatings = rateBody.locationRatings.map {
            GeoAdvisorRateBodyDto.Rating(
                questionId = it.questionId,
                rating = it.rating,
                scalePoints = it.scalePoints
            )
        }
    )

    /**
     * String question ids that ratingOf compares against each entry's questionId.
     */
    private enum class RatingId(val id: String) {
        Global("1"),
        Security("2"),
        Lighting("3"),
        Peacefulness("4"),
        Parks("5"),
        Parking("6"),
        Transport("7"),
        Restaurants("8"),
        Walk("9"),
        Sport("10"),
        Children("11"),
        Animals("12")
    }
}
