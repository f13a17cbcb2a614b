/*
 * Builds the whole GeoAdvisorUiModel for an area from a GeoAdvisorDomainModel: header, gallery,
 * prices, ratings, nearby services, service maps, neighbouring areas and property ads. map calls
 * one private builder per section, and most builders return null when their part of the domain
 * model is absent. Service POIs go through mapPois for the list and through mapMarkers for the map
 * chips, and both share mapPoiIcon. Walking times exist only when coordinates are known. Texts
 * come from the StringProvider, apart from a few fixed Spanish strings, and numbers go through the
 * two formatter fields.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.mapper

import android.location.Location
import androidx.annotation.DrawableRes
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteIconEventTrackingMapper
import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorDomainModel
import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorServiceType
import com.fenlelia.lantevex.geoadvisor.ui.components.R
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorAdsUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorGalleryUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorHeaderUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorMiniPropertyUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorNeighborhoodUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorNeighborhoodsUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorPriceUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorRatingHeaderUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorRatingUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServiceMapChip
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServiceTypeUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesMapUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesMiniMapUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.MarkerUi
import com.fenlelia.lantevex.geoadvisor.ui.components.model.ServiceMarkerUi
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.presentation.isPriceZeroEuro
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.model.mapper.PropertyMiniCardDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.GeoAdvisorDomainUiWrapper
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * Walking speed in metres per second and the divisor from seconds to minutes. Only mapPoiTime uses
 * them.
 */
private const val ESTIMATED_SPEED = 1.4f
private const val SECONDS_TO_MINUTES = 60

class GeoAdvisorDomainUiMapper(
    private val stringProvider: StringProvider,
    private val propertyMiniCardDomainViewMapper: PropertyMiniCardDomainViewMapper,
    private val favoriteIconEventTrackingMapper: FavoriteIconEventTrackingMapper
) : GeoAdvisorDomainUiWrapper {

    /**
     * Always prints one decimal digit, rounded half up, with Spanish symbols so the separator is a
     * comma. For example, 3.96 becomes "4,0".
     */
    private val ratingNumberFormat = DecimalFormat("#0.0").apply {
        roundingMode = RoundingMode.HALF_UP
        decimalFormatSymbols = DecimalFormatSymbols(Locale("es"))
    }

    /**
     * Integer formatter for the default locale at the time the mapper is created, so the grouping
     * separator follows that locale: 12345 may appear as "12,345" or as "12.345".
     */
    private val countNumberFormat = NumberFormat.getIntegerInstance()

    /**
     * Service walking times use the property's coordinates when they are given and fall back to
     * the area's own coordinates. The header's rating block is built by mapRatingHeader before the
     * header itself.
     */
    override fun map(
        model: GeoAdvisorDomainModel,
        propertyCoordinates: CoordinateDomainModel?
    ) = GeoAdvisorUiModel(
        header = mapHeader(model.zone, model.combinedLocations, mapRatingHeader(model)),
        gallery = mapGallery(model),
        price = model.priceInfo?.let { mapPrice(it) },
        rating = mapRating(model),
        services = mapServices(model.zone, model.services, propertyCoordinates ?: model.coordinates),
        minimapServices = mapToMiniMap(model),
        neighborhoods = mapNeighborhoods(model.zone, model.neighborhoods),
        ads = mapAds(model)
    )

    /**
     * Reuses the shared mini-card mapping with a list page as the source. It then repackages the
     * card's fields together with a favourite icon state built from the domain item.
     */
    private fun mapToMiniPropertyUiModel(propertyItem: PropertyItemDomainModel): GeoAdvisorMiniPropertyUiModel {

        val miniCard = propertyMiniCardDomainViewMapper.map(
            item = propertyItem,
            fromPage = ContactPageType.List
        )

        val imageUrl = miniCard.photo
        val title = miniCard.title
        val priceDescription = miniCard.priceDescription
        // The HTML entity for "squared" is replaced with the ² character so that the area text
        // shows without markup.
        val description = miniCard.infoDescription
            .replace("&sup2;", "²")

        val areaModel = miniCard.iconFavorite
        val area = ""

        // An item with a favoriteAd gets the Selected state, which carries that favourite's id;
        // any other item gets UnSelected. Both states reuse the mini card's tracking data through
        // favoriteIconEventTrackingMapper.
        val iconFavorite = if (propertyItem.favoriteAd != null) {
            FavoriteIconPresentationModel.Selected(
                PropertyKeyPresentationModel(
                    propertyItem.propertyKey.propertyId,
                    propertyItem.propertyKey.offerType
                ),
                favoriteIconEventTrackingMapper.map(miniCard.iconFavorite.favoriteIconTrack),
                false,
                propertyItem.promotionId,
                propertyItem.favoriteAd!!.id
            )
        } else {
            FavoriteIconPresentationModel.UnSelected(
                PropertyKeyPresentationModel(
                    propertyItem.propertyKey.propertyId,
                    propertyItem.propertyKey.offerType
                ),
                favoriteIconEventTrackingMapper.map(miniCard.iconFavorite.favoriteIconTrack),
                false,
                propertyItem.promotionId
            )
        }

        val contactBarModel = miniCard.contactBar

        // The arguments are positional, so their order must match the
        // GeoAdvisorMiniPropertyUiModel constructor.
        return GeoAdvisorMiniPropertyUiModel(
            imageUrl,
            priceDescription,
            area,
            description,
            title,
            areaModel,
            iconFavorite,
            contactBarModel,
            PropertyKeyPresentationModel(
                propertyItem.propertyKey.propertyId,
                propertyItem.propertyKey.offerType
            )
        )
    }

    /**
     * Returns null only when the model has no services. If every category is null, the mini map is
     * still built, with an empty chip list. Chips come in the order transport, food, health,
     * training.
     */
    private fun mapToMiniMap(
        model: GeoAdvisorDomainModel
    ): GeoAdvisorServicesMiniMapUiModel? {
        val services = model.services ?: return null
        return GeoAdvisorServicesMiniMapUiModel(
            stringProvider.getString(R.string.geoadvisor_discover_services_of, model.zone),
            GeoAdvisorServicesMapUiModel(
                openFullMapButtonVisible = true,
                isInteractive = false,
                chips = listOfNotNull(
                    mapTransportChip(services),
                    mapFoodChip(services),
                    mapHealthChip(services),
                    mapTrainingChip(services)
                )
            )
        )
    }

    /**
     * Builds the same chips as the mini map, but the map is interactive and has no open-full-map
     * button. Unlike the mini map builder, this one is public.
     */
    fun mapToFullMap(model: GeoAdvisorDomainModel): GeoAdvisorServicesMapUiModel? {
        val services = model.services ?: return null
        return GeoAdvisorServicesMapUiModel(
            openFullMapButtonVisible = false,
            isInteractive = true,
            chips = listOfNotNull(
                mapTransportChip(services),
                mapFoodChip(services),
                mapHealthChip(services),
                mapTrainingChip(services)
            )
        )
    }

    /**
     * An empty neighbour list gives null, so no section is produced.
     */
    private fun mapNeighborhoods(
        currentNeighborhood: String,
        neighborhoods: List<GeoAdvisorDomainModel.Neighborhood>
    ): GeoAdvisorNeighborhoodsUiModel? {
        if (neighborhoods.isEmpty()) return null
        // Fetched once and reused for every neighbour whose sale and rent prices are both zero.
        val notEnoughDataInfo = stringProvider.getString(R.string.geoadvisor_price_not_enough_data_to_calculate_rent_sell_price)
        return GeoAdvisorNeighborhoodsUiModel(
            title = stringProvider.getString(R.string.geoadvisor_near_title, currentNeighborhood),
            items = neighborhoods.map { neighborhood ->
                GeoAdvisorNeighborhoodUiModel(
                    photoUrl = neighborhood.photo,
                    title = neighborhood.name,
                    priceTitle = stringProvider.getString(R.string.geoadvisor_avg_price),
                    priceSubtitle = when {
                        // The branches are checked in order. Both prices zero shows the no-data
                        // text; a zero rent shows only the sale price; a zero sale shows only the
                        // rent; otherwise both are shown. A missing price that reaches a format
                        // call is shown as "?".
                        neighborhood.rentValue.isPriceZeroEuro()
                                && neighborhood.sellValue.isPriceZeroEuro() -> notEnoughDataInfo
                        neighborhood.rentValue.isPriceZeroEuro() ->
                            stringProvider.getString(R.string.geoadvisor_near_price_no_rental_value, neighborhood.sellValue ?: "?")
                        neighborhood.sellValue.isPriceZeroEuro() ->
                            stringProvider.getString(R.string.geoadvisor_near_price_no_sell_value, neighborhood.rentValue ?: "?")
                        else -> stringProvider.getString(R.string.geoadvisor_near_price, neighborhood.sellValue ?: "?", neighborhood.rentValue ?: "?")
                    },
                    sellCount = neighborhood.sellCount,
                    rentCount = neighborhood.rentCount,
                    combinedLocations = neighborhood.combinedLocations,
                )
            }
        )
    }

    /**
     * Returns null when there is no services model, when its all list is empty, or when no
     * category has any POI. Otherwise each category is mapped on its own and is null where the
     * domain category is absent.
     */
    private fun mapServices(
        location: String,
        model: GeoAdvisorDomainModel.Services?,
        propertyCoordinates: CoordinateDomainModel?
    ): GeoAdvisorServicesUiModel? {
        if (model == null || model.all.isEmpty() || model.all.none { it.pois.isNotEmpty() }) return null

        return GeoAdvisorServicesUiModel(
            title = stringProvider.getString(R.string.geoadvisor_discover_services_of, location),
            foodServices = mapFoodService(model, propertyCoordinates),
            healthServices = mapHealthService(model, propertyCoordinates),
            trainingServices = mapTrainingService(model, propertyCoordinates),
            transportServices = mapTransportService(model, propertyCoordinates),
        )
    }

    /**
     * Each chip builder returns null when its category is absent, and listOfNotNull in the map
     * builders then drops it.
     */
    private fun mapTransportChip(services: GeoAdvisorDomainModel.Services) = services.transport?.let {
        mapServiceChip(
            service = it,
            title = stringProvider.getString(R.string.geoadvisor_services_transport_title),
            trackingInfo = GeoAdvisorServiceMapChip.Transport
        )
    }

    private fun mapTrainingChip(services: GeoAdvisorDomainModel.Services) = services.training?.let {
        mapServiceChip(
            service = it,
            title = stringProvider.getString(R.string.geoadvisor_services_education_title),
            trackingInfo = GeoAdvisorServiceMapChip.Education
        )
    }

    private fun mapHealthChip(services: GeoAdvisorDomainModel.Services) = services.health?.let {
        mapServiceChip(
            service = it,
            title = stringProvider.getString(R.string.geoadvisor_services_health_title),
            trackingInfo = GeoAdvisorServiceMapChip.Health
        )
    }

    private fun mapFoodChip(services: GeoAdvisorDomainModel.Services) = services.food?.let {
        mapServiceChip(
            service = it,
            title = stringProvider.getString(R.string.geoadvisor_services_feeding_title),
            trackingInfo = GeoAdvisorServiceMapChip.Food
        )
    }

    /**
     * The third argument is a fixed Spanish tracking label that does not follow the device
     * language, unlike the localized title.
     */
    private fun mapTransportService(
        model: GeoAdvisorDomainModel.Services,
        propertyCoordinates: CoordinateDomainModel?
    ) = model.transport?.run {
        map(
            this,
            stringProvider.getString(R.string.geoadvisor_services_transport_title),
            "Transporte",
            GeoAdvisorServicesUiModel.Category.Transport,
            propertyCoordinates
        )
    }

    private fun mapTrainingService(
        model: GeoAdvisorDomainModel.Services,
        propertyCoordinates: CoordinateDomainModel?
    ) = model.training?.run {
        map(
            this,
            stringProvider.getString(R.string.geoadvisor_services_education_title),
            "Educacion",
            GeoAdvisorServicesUiModel.Category.Training,
            propertyCoordinates
        )
    }

    private fun mapHealthService(
        model: GeoAdvisorDomainModel.Services,
        propertyCoordinates: CoordinateDomainModel?
    ) = model.health?.run {
        map(
            this,
            stringProvider.getString(R.string.geoadvisor_services_health_title),
            "Salud",
            GeoAdvisorServicesUiModel.Category.Health,
            propertyCoordinates
        )
    }

    private fun mapFoodService(
        model: GeoAdvisorDomainModel.Services,
        propertyCoordinates: CoordinateDomainModel?
    ) = model.food?.run {
        map(
            this,
            stringProvider.getString(R.string.geoadvisor_services_feeding_title),
            "Alimentacion",
            GeoAdvisorServicesUiModel.Category.Food,
            propertyCoordinates
        )
    }

    /**
     * Shared by the four category builders. They differ only in the title, tracking label and
     * category they pass in.
     */
    private fun map(
        service: GeoAdvisorDomainModel.Services.Service,
        title: String,
        trackingLabel: String,
        category: GeoAdvisorServicesUiModel.Category,
        propertyCoordinates: CoordinateDomainModel?
    ) = GeoAdvisorServicesUiModel.ServiceUiModel(
        category = category,
        title = title,
        pois = mapPois(service.pois, propertyCoordinates),
        trackingLabel = trackingLabel,
    )

    /**
     * The outer chip and the inner chip get the same localized title. The markers are narrowed to
     * ServiceMarkerUi, which is what mapMarkers builds for every POI.
     */
    private fun mapServiceChip(
        service: GeoAdvisorDomainModel.Services.Service,
        title: String,
        trackingInfo: GeoAdvisorServiceMapChip
    ) = ChipItemUiModel<GeoAdvisorServicesMapUiModel.ChipUi>(
        title,
        GeoAdvisorServicesMapUiModel.ServiceChipUi(
            title = title,
            markers = mapMarkers(service.pois)
                .filterIsInstance<ServiceMarkerUi>(),
            trackingInfo = trackingInfo
        )
    )

    /**
     * The when covers Poi with a single ServicePoi branch. time stays null when no coordinates
     * were passed in; otherwise it holds the walking minutes from mapPoiTime.
     */
    private fun mapPois(
        pois: List<GeoAdvisorDomainModel.Services.Poi>,
        propertyCoordinates: CoordinateDomainModel?
    ) = pois.map {
        when (it) {
            is GeoAdvisorDomainModel.Services.ServicePoi -> GeoAdvisorServicesUiModel.ServiceUiModel.ServicePoiUiModel(
                name = it.name,
                icon = mapPoiIcon(it.type),
                latitude = it.coordinates.latitude.value,
                longitude = it.coordinates.longitude.value,
                type = when (it.type) {
                    // One-to-one mapping from the domain service types to the UI service types.
                    GeoAdvisorServiceType.Supermarket -> GeoAdvisorServiceTypeUiModel.Supermarket
                    GeoAdvisorServiceType.Hospital -> GeoAdvisorServiceTypeUiModel.Hospital
                    GeoAdvisorServiceType.Pharmacy -> GeoAdvisorServiceTypeUiModel.Pharmacy
                    GeoAdvisorServiceType.College -> GeoAdvisorServiceTypeUiModel.College
                    GeoAdvisorServiceType.University -> GeoAdvisorServiceTypeUiModel.University
                    GeoAdvisorServiceType.Metro -> GeoAdvisorServiceTypeUiModel.Metro
                    GeoAdvisorServiceType.Train -> GeoAdvisorServiceTypeUiModel.Train
                    GeoAdvisorServiceType.Tram -> GeoAdvisorServiceTypeUiModel.Tram
                    GeoAdvisorServiceType.Unknown -> GeoAdvisorServiceTypeUiModel.Unknown
                },
                url = it.url,
                time = propertyCoordinates?.let { propertyCoordinates ->
                    mapPoiTime(
                        coordinates = it.coordinates,
                        propertyCoordinates = propertyCoordinates
                    )
                }
            )
        }
    }

    /**
     * Each POI becomes a marker with a localized type label, a normal icon and a selected icon.
     */
    private fun mapMarkers(
        pois: List<GeoAdvisorDomainModel.Services.Poi>
    ): List<MarkerUi> = pois.map {
        when (it) {
            is GeoAdvisorDomainModel.Services.ServicePoi -> ServiceMarkerUi(
                title = it.name,
                type = it.type.toText(),
                latitude = it.coordinates.latitude.value,
                longitude = it.coordinates.longitude.value,
                icon = MarkerUi.Icon(
                    mapPoiIcon(it.type),
                    mapSelectedPoiIcon(it.type)
                )
            )
        }
    }

    /**
     * Unknown yields 0 instead of a drawable id.
     */
    @DrawableRes
    private fun mapPoiIcon(type: GeoAdvisorServiceType): Int =
        when (type) {
            GeoAdvisorServiceType.Supermarket -> R.drawable.ic_ga_supermarket
            GeoAdvisorServiceType.Hospital -> R.drawable.ic_ga_hospital
            GeoAdvisorServiceType.Pharmacy -> R.drawable.ic_ga_pharmacy
            GeoAdvisorServiceType.College -> R.drawable.ic_ga_college
            GeoAdvisorServiceType.University -> R.drawable.ic_ga_university
            GeoAdvisorServiceType.Metro -> R.drawable.ic_ga_metro
            GeoAdvisorServiceType.Train -> R.drawable.ic_ga_train
            GeoAdvisorServiceType.Tram -> R.drawable.ic_ga_tram
            GeoAdvisorServiceType.Unknown -> 0
        }

    // Walking time in minutes, assuming a walking speed of 1.4 m/s
    private fun mapPoiTime(
        coordinates: CoordinateDomainModel,
        propertyCoordinates: CoordinateDomainModel
    ): Int {
        // The Location objects are built only to call distanceTo; the provider names are just
        // labels.
        val serviceLocation =
            Location("Service Location").apply { latitude = coordinates.latitude.value; longitude = coordinates.longitude.value }
        val propertyLocation =
            Location("Property Location").apply { latitude = propertyCoordinates.latitude.value; longitude = propertyCoordinates.longitude.value }
        // distanceTo gives metres. Dividing by 1.4 m/s gives seconds, which are truncated and then
        // integer-divided by 60. Example: 1000 m / 1.4 = 714.28, truncated to 714 s, and 714 / 60
        // = 11 minutes. Any distance under 84 m gives 0.
        return (
            (propertyLocation.distanceTo(serviceLocation)) / ESTIMATED_SPEED)
            .toInt() / SECONDS_TO_MINUTES
    }

    /**
     * Covers the same cases as mapPoiIcon but returns the selected variants; Unknown again yields
     * 0.
     */
    @DrawableRes
    private fun mapSelectedPoiIcon(type: GeoAdvisorServiceType): Int =
        when (type) {
            GeoAdvisorServiceType.Supermarket -> R.drawable.ic_ga_supermarket_selected
            GeoAdvisorServiceType.Hospital -> R.drawable.ic_ga_hospital_selected
            GeoAdvisorServiceType.Pharmacy -> R.drawable.ic_ga_pharmacy_selected
            GeoAdvisorServiceType.College -> R.drawable.ic_ga_college_selected
            GeoAdvisorServiceType.University -> R.drawable.ic_ga_university_selected
            GeoAdvisorServiceType.Metro -> R.drawable.ic_ga_metro_selected
            GeoAdvisorServiceType.Train -> R.drawable.ic_ga_train_selected
            GeoAdvisorServiceType.Tram -> R.drawable.ic_ga_tram_selected
            GeoAdvisorServiceType.Unknown -> 0
        }

    /**
     * Prices pass through unchanged; only the property counts are formatted with locale grouping.
     */
    private fun mapPrice(priceInfo: GeoAdvisorDomainModel.PriceInfo) =
        GeoAdvisorPriceUiModel(
            buyPrice = priceInfo.buy.price,
            buyCount = priceInfo.buy.properties.formatToStringCount(),
            rentPrice = priceInfo.rent.price,
            rentCount = priceInfo.rent.properties.formatToStringCount()
        )

    /**
     * The first photo is shown at full size and the others as thumbnails, while galleryImages
     * always uses full-size URLs. Missing images give empty lists and a null street view URL.
     */
    private fun mapGallery(model: GeoAdvisorDomainModel): GeoAdvisorGalleryUiModel {
        return GeoAdvisorGalleryUiModel(
            images = model.images?.photos.orEmpty()
                .mapIndexed { index, photo -> if (index == 0) photo.fullSize else photo.thumbnail },
            galleryImages = model.images?.photos?.map { it.fullSize }.orEmpty(),
            streetViewUrl = model.images?.streetViewUrl
        )
    }

    /**
     * The title and the second description embed the location name; the first description is the
     * annotated text.
     */
    private fun mapHeader(
        location: String,
        combinedLocations: String,
        ratingHeader: GeoAdvisorRatingHeaderUiModel?
    ) = GeoAdvisorHeaderUiModel(
        title = stringProvider.getString(R.string.geoadvisor_header_title, location),
        description = formatHeaderDescription(),
        description2 = stringProvider.getString(R.string.geoadvisor_description_2, location),
        rating = ratingHeader,
        combinedLocations = combinedLocations,
    )

    // Text wrapped in ** is shown in bold
    private fun formatHeaderDescription(): AnnotatedString = buildAnnotatedString {
        val description = stringProvider.getString(R.string.geoadvisor_header_description1)
        // Both groups are greedy, so the first takes everything up to the last-but-one ** and the
        // second takes the text between the final pair. Only these two groups are appended: "Find
        // **your area**" gives a plain "Find " followed by a bold "your area". Text without a **
        // pair is appended unstyled.
        val pattern = "(.*)\\*\\*(.*)\\*\\*".toRegex()
        val match = pattern.find(description)
        if (match != null) {
            val (text, bold) = match.destructured
            append(text)
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(bold)
            }
        } else {
            append(description)
        }
    }

    /**
     * Returns null when there are no ratings. A missing global score becomes the value 0 with
     * empty text.
     */
    private fun mapRating(model: GeoAdvisorDomainModel): GeoAdvisorRatingUiModel? {
        val ratings = model.ratings ?: return null

        val totalValue = ratings.global ?: 0f
        val totalRatingDescription = ratings.global?.formatToStringRating().orEmpty()
        return GeoAdvisorRatingUiModel(
            title = stringProvider.getString(R.string.geoadvisor_rating_title, model.zone),
            rating = totalValue,
            ratingText = totalRatingDescription,
            ratingsCount = ratings.count,
            info = mapRatingsInfo(ratings),
            combinedLocations = model.combinedLocations
        )
    }

    /**
     * Categories without a score are left out; the others keep this fixed order.
     */
    private fun mapRatingsInfo(ratings: GeoAdvisorDomainModel.Ratings) = listOfNotNull(
        ratings.security?.mapToView(
            R.drawable.ga_security,
            stringProvider.getString(R.string.geoadvisor_rating_security)
        ),
        ratings.lighting?.mapToView(
            R.drawable.ga_streetlights,
            stringProvider.getString(R.string.geoadvisor_rating_lighting)
        ),
        ratings.peacefulness?.mapToView(
            R.drawable.ga_peacefulness,
            stringProvider.getString(R.string.geoadvisor_rating_peacefulness)
        ),
        ratings.parks?.mapToView(
            R.drawable.ga_parks,
            stringProvider.getString(R.string.geoadvisor_rating_park)
        ),
        ratings.parking?.mapToView(
            R.drawable.ga_parking,
            stringProvider.getString(R.string.geoadvisor_rating_parking)
        ),
        ratings.transport?.mapToView(
            R.drawable.ga_transport,
            stringProvider.getString(R.string.geoadvisor_rating_transport)
        ),
        ratings.restaurants?.mapToView(
            R.drawable.ga_restaurants,
            stringProvider.getString(R.string.geoadvisor_rating_restaurant)
        ),
        ratings.walk?.mapToView(
            R.drawable.ga_walk,
            stringProvider.getString(R.string.geoadvisor_rating_walk)
        ),
        ratings.sport?.mapToView(
            R.drawable.ga_sport,
            stringProvider.getString(R.string.geoadvisor_rating_sports)
        ),
        ratings.children?.mapToView(
            R.drawable.ga_children,
            stringProvider.getString(R.string.geoadvisor_rating_children)
        ),
        ratings.animals?.mapToView(
            R.drawable.ga_animals,
            stringProvider.getString(R.string.geoadvisor_rating_pets)
        )
    )

    private fun Float.mapToView(@DrawableRes iconRes: Int, text: String) = GeoAdvisorRatingUiModel.InfoItem(
        icon = iconRes,
        text = text,
        ratingValue = this,
        ratingText = formatToStringRating()
    )

    /**
     * The float goes through its decimal string into a BigDecimal, so rounding applies to the
     * digits as printed. For example, 2.35f gives "2,4", whereas its binary value, which lies just
     * below 2.35, would round to "2,3".
     */
    private fun Float.formatToStringRating(): String = ratingNumberFormat.format(BigDecimal(toString()))

    private fun Int.formatToStringCount(): String = countNumberFormat.format(this)

    /**
     * Unlike mapRating, a missing global score here shows as the text "0", with the value 0.
     */
    private fun mapRatingHeader(model: GeoAdvisorDomainModel): GeoAdvisorRatingHeaderUiModel? {
        val ratings = model.ratings ?: return null
        val rating = ratings.global?.formatToStringRating() ?: "0"
        val ratingValue = ratings.global ?: 0f
        return GeoAdvisorRatingHeaderUiModel(
            rating = GeoAdvisorRatingHeaderUiModel.Rating(
                rating,
                ratingValue
            ),
            reviewCount = ratings.count,
            combinedLocations = model.combinedLocations
        )
    }

    /**
     * The title and button text are fixed Spanish strings that include the zone name. Every sale
     * ad and every rent ad becomes a mini property card.
     */
    private fun mapAds(
        model: GeoAdvisorDomainModel
    ) = GeoAdvisorAdsUiModel(
        title = "Inmuebles que te pueden interesar en ${model.zone}",
        buttonText = "Busca inmuebles en ${model.zone}",
        saleAds = model.saleAds.map { mapToMiniPropertyUiModel(it) },
        rentAds = model.rentAds.map { mapToMiniPropertyUiModel(it) },
    )

    /**
     * Label used on map markers; Unknown gets an empty string.
     */
    private fun GeoAdvisorServiceType.toText(): String =
        when (this) {
            GeoAdvisorServiceType.Supermarket ->
                stringProvider.getString(R.string.geoadvidor_service_supermarket)
            GeoAdvisorServiceType.Hospital ->
                stringProvider.getString(R.string.geoadvidor_service_hospital)
            GeoAdvisorServiceType.Pharmacy ->
                stringProvider.getString(R.string.geoadvidor_service_pharmacy)
            GeoAdvisorServiceType.College -> stringProvider.getString(R.string.geoadvidor_service_school)
            GeoAdvisorServiceType.University -> stringProvider.getString(R.string.geoadvidor_service_uni)
            GeoAdvisorServiceType.Metro -> stringProvider.getString(R.string.geoadvidor_service_metro)
            GeoAdvisorServiceType.Train -> stringProvider.getString(R.string.geoadvidor_service_train)
            GeoAdvisorServiceType.Tram -> stringProvider.getString(R.string.geoadvidor_service_tram)
            GeoAdvisorServiceType.Unknown -> ""
        }
}
