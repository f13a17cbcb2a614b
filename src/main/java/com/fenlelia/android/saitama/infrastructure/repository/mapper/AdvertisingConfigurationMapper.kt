/*
 * Turns a page's advertising configuration, given either as a decoded resource or as a JSON
 * string, into a domain AdvertisingConfiguration. JSON is first decoded with the injected Json
 * instance, then mapFromResource copies the page metadata and builds one Position per ad entry.
 * Each position's product is picked by the subtype of its product resource and built through
 * ProductFactory. Both product kinds take their targeting from the first Google Ad Manager v1
 * provider in the page's provider list. The two listeners given to the constructor are handed
 * unchanged to every configuration this mapper builds.
 */
package com.fenlelia.android.saitama.infrastructure.repository.mapper

import com.fenlelia.android.saitama.domain.configuration.AdvertisingConfiguration
import com.fenlelia.android.saitama.domain.position.Position
import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.product.AdvertisingProduct
import com.fenlelia.android.saitama.domain.product.GoogleAdManagerNativeRendererConfiguration
import com.fenlelia.android.saitama.domain.product.GoogleAdManagerSizeCollection
import com.fenlelia.android.saitama.domain.product.GoogleAdManagerTargeting
import com.fenlelia.android.saitama.domain.product.ProductFactory
import com.fenlelia.android.saitama.domain.product.SelfContainedProduct
import com.fenlelia.android.saitama.domain.product.Size
import com.fenlelia.android.saitama.infrastructure.repository.api.DisplayAdvertisedPageResource
import com.fenlelia.android.saitama.infrastructure.repository.api.SaitamaAdProductResource
import com.fenlelia.android.saitama.infrastructure.repository.api.SaitamaAdProviderResource
import com.fenlelia.android.saitama.infrastructure.repository.api.SaitamaAdResource
import kotlinx.serialization.json.Json

class AdvertisingConfigurationMapper(
    private val positionStatusListener: Position.StatusListener,
    private val productListener: AdvertisingProduct.ProductListener,
    private val jsonMapper: Json,
    private val productFactory: ProductFactory
) {
    fun mapFromResource(resource: DisplayAdvertisedPageResource): AdvertisingConfiguration {
        return AdvertisingConfiguration(
            id = resource.id,
            pageType = resource.pageType,
            section = resource.section,
            vertical = resource.vertical,
            layout = resource.layout,
            positions = mapPositions(resource),
            positionStatusListener = positionStatusListener,
            productListener = productListener
        )
    }

    /**
     * Malformed JSON or JSON that does not match the resource's shape makes decodeFromString
     * throw, so no mapping is attempted.
     */
    fun mapFromJson(json: String): AdvertisingConfiguration {
        val resource = with(jsonMapper) {
            serializersModule
            decodeFromString(DisplayAdvertisedPageResource.serializer(), json)
        }
        return mapFromResource(resource)
    }

    private fun mapPositions(
        resource: DisplayAdvertisedPageResource
    ): Map<PositionId, Position> {
        // associate keeps the last pair for a repeated key, so two ads with id "top" yield a
        // single entry holding the later one. An empty ad list yields an empty map.
        return resource.saitamaAds
            .associate { saitamaAdResource ->
                val positionId = PositionId(saitamaAdResource.id)
                positionId to mapPosition(saitamaAdResource, resource)
            }
    }

    private fun mapPosition(
        positionResource: SaitamaAdResource,
        configurationResource: DisplayAdvertisedPageResource
    ): Position {
        // Built from the same id field as the map key in mapPositions, so each key always equals
        // the Position's own id.
        val id = PositionId(positionResource.id)
        val configuration = Position.Configuration(
            reservedMinHeight = positionResource.reservedMinHeight
        )
        val product = mapProduct(id, positionResource.product, configurationResource)
        return Position(
            id = id,
            configuration = configuration,
            product = product
        )
    }

    private fun mapProduct(
        positionId: PositionId,
        productResource: SaitamaAdProductResource,
        configurationResource: DisplayAdvertisedPageResource
    ): AdvertisingProduct {
        // The when has no else branch, so it compiles only while these two cases cover every
        // subtype. A new product resource type needs its own branch here.
        return when (productResource) {
            is SaitamaAdProductResource.GoogleAdManagerAppBannerV1ProductResource ->
                mapGoogleAdManagerAppBannerV1Product(positionId, productResource, configurationResource)

            is SaitamaAdProductResource.GoogleAdManagerAppNativeV1ProductResource ->
                mapGoogleAdManagerAppNativeV1Product(positionId, productResource, configurationResource)
        }
    }

    private fun mapGoogleAdManagerAppBannerV1Product(
        positionId: PositionId,
        productResource: SaitamaAdProductResource.GoogleAdManagerAppBannerV1ProductResource,
        configurationResource: DisplayAdvertisedPageResource
    ): SelfContainedProduct {
        // Only the first Google Ad Manager v1 provider is read and any others are ignored. With
        // none present, the exception escapes through mapPositions and mapFromResource, so one
        // such ad fails the whole configuration rather than only its position.
        val googleAdManagerProvider = configurationResource.providers
            .filterIsInstance<SaitamaAdProviderResource.GoogleAdManagerV1ProviderResource>()
            .firstOrNull()
            ?: throw InvalidProductException()
        val adUnit = productResource.adUnit
        // Sizes keep their resource order, with each size resource wrapped one-to-one in a Size.
        val sizeCollection = GoogleAdManagerSizeCollection(
            productResource.sizes.map { sizeResource -> Size(sizeResource) }
        )
        val googleAdManagerTargeting = GoogleAdManagerTargeting(googleAdManagerProvider.targeting)
        return productFactory.createGoogleAdManagerBannerV1Product(
            positionId = positionId,
            adUnit = adUnit,
            sizeCollection = sizeCollection,
            googleAdManagerTargeting = googleAdManagerTargeting
        )
    }

    private fun mapGoogleAdManagerAppNativeV1Product(
        positionId: PositionId,
        productResource: SaitamaAdProductResource.GoogleAdManagerAppNativeV1ProductResource,
        configurationResource: DisplayAdvertisedPageResource
    ): SelfContainedProduct {
        val googleAdManagerProvider = configurationResource.providers
            .filterIsInstance<SaitamaAdProviderResource.GoogleAdManagerV1ProviderResource>()
            .firstOrNull()
            ?: throw InvalidProductException()
        val googleAdManagerTargeting = GoogleAdManagerTargeting(googleAdManagerProvider.targeting)
        // The resource field customFormatRendererId is passed on as customRendererId.
        val rendererConfiguration = GoogleAdManagerNativeRendererConfiguration(
            customFormatId = productResource.native.customFormatId,
            customRendererId = productResource.native.customFormatRendererId,
            programmaticRendererId = productResource.native.programmaticRendererId
        )
        return productFactory.createGoogleAdManagerNativeV1Product(
            positionId = positionId,
            adUnit = productResource.adUnit,
            googleAdManagerTargeting = googleAdManagerTargeting,
            rendererConfiguration = rendererConfiguration
        )
    }

    /**
     * Private, so code outside this class can catch it only as an IllegalArgumentException.
     */
    private class InvalidProductException : IllegalArgumentException("Invalid product")
}
