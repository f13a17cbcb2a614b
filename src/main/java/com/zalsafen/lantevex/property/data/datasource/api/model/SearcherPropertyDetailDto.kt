/*
 * Models the JSON body of one property detail response, which Gson fills by reflection and the
 * class then gives value semantics. Gson matches JSON keys to fields through @SerializedName, so a
 * Kotlin name can differ from its key. propertyId and transactionType are non-null lateinit
 * values; the other fields are nullable and stay null when their key is absent. equals, hashCode
 * and toString read the fields directly, including the two lateinit ones, so a response missing
 * either key makes hashCode and toString throw, and equals too once its checks reach them.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.properties.common.data.api.model.FavoriteAdDto
import com.zalsafen.lantevex.properties.common.data.api.model.LeadDto
import com.zalsafen.lantevex.properties.common.data.api.model.MediaDto
import com.zalsafen.lantevex.properties.common.data.api.model.ProductIdDto
import com.zalsafen.lantevex.properties.common.data.api.model.PropertyTrackingDto
import com.zalsafen.lantevex.properties.common.data.api.model.ShowPoiType

/**
 * The class has no declared constructor, so Gson can build it through the implicit no-argument
 * one, where every nullable field starts as null before Gson writes the parsed values. Fields
 * declared as val have no setter, but Gson writes them through reflection anyway. Because the
 * class is final, the `is` check in equals only matches this exact type.
 */
class SearcherPropertyDetailDto {

    /**
     * lateinit lets this be non-null without an initial value. Reading it before Gson has set it
     * throws UninitializedPropertyAccessException, which hashCode, toString and equals can all
     * trigger.
     */
    @SerializedName("propertyId")
    lateinit var propertyId: String
        /**
         * The private setter keeps outside code from reassigning the identifier once parsing is
         * done. Reflection-based deserialization writes the backing field directly, so the setter
         * does not stand in Gson's way.
         */
        private set

    /**
     * Same contract as propertyId. It must be present in the JSON before equality, hashing or
     * string conversion is used.
     */
    @SerializedName("transactionType")
    lateinit var transactionType: String
        private set

    /**
     * A nullable val with a null initializer stays null when the JSON omits the key or sends an
     * explicit null. The same rule holds for the other nullable fields below.
     */
    @SerializedName("portalId")
    val portalId: String? = null

    @SerializedName("advertiserData")
    val advertiserData: String? = null

    @SerializedName("agencyLogo")
    val agencyLogo: String? = null

    @SerializedName("agencyName")
    val agencyName: String? = null

    @SerializedName("agencyReference")
    val agencyReference: String? = null

    /**
     * Numeric keys typed as Int? are parsed by Gson as integers. A fractional JSON number such as
     * 2.5 makes deserialization fail rather than round.
     */
    @SerializedName("bathrooms")
    val bathrooms: Int? = null

    @SerializedName("buildingStatus")
    val buildingStatus: String? = null

    @SerializedName("characteristics")
    val characteristics: String? = null

    @SerializedName("clientId")
    val clientId: String? = null

    /**
     * Private, so it is only readable inside this class. Here that means only equals, hashCode and
     * toString use it, and the same holds for the other private var fields.
     */
    @SerializedName("comments")
    private var comments: String? = null

    /**
     * The JSON key is "contact" while the Kotlin name is phone, so renaming the key string would
     * stop the value from being filled.
     */
    @SerializedName("contact")
    val phone: String? = null

    @SerializedName("contactPerson")
    private var contactPerson: String? = null

    @SerializedName("dataLayer")
    val dataLayer: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("diffPrice")
    val diffPrice: String? = null

    @SerializedName("distance")
    val distance: String? = null

    /**
     * The key "energyCertificate" fills a nested EnergyCertificateDto object, separate from the
     * plain string energyCertificateId below. Equality compares both.
     */
    @SerializedName("energyCertificate")
    val energyCertificateDto: EnergyCertificateDto? = null

    @SerializedName("energyCertificateId")
    val energyCertificateId: String? = null

    @SerializedName("externalUrl")
    private var externalUrl: String? = null

    @SerializedName("extraList")
    val extraList: String? = null

    @SerializedName("extraListDescription")
    val extraListDescription: String? = null

    @SerializedName("features")
    val features: FeaturesDto? = null

    @SerializedName("priceFeatures")
    val priceFeatures: PriceFeaturesDto? = null

    @SerializedName("floor")
    val floor: String? = null

    @SerializedName("hasOnlineGuidedTour")
    val hasOnlineGuidedTour: Boolean? = null

    @SerializedName("geoAdvisorUrl")
    val geoAdvisorUrl: String? = null

    @SerializedName("hasSubsidies")
    val hasSubsidies: Boolean? = null

    /**
     * Kept as a raw string, not parsed into a Boolean. The same applies to isDevelopment,
     * isProfessional, showBankimia and showCounterOffer, so callers must interpret the text
     * themselves.
     */
    @SerializedName("hidePrice")
    val hidePrice: String? = null

    @SerializedName("isDevelopment")
    val isDevelopment: String? = null

    @SerializedName("isProfessional")
    val isProfessional: String? = null

    /**
     * Latitude and longitude are independent nullables. One can be present without the other.
     */
    @SerializedName("latitude")
    val latitude: Double? = null

    @SerializedName("listDate")
    private var listDate: String? = null

    @SerializedName("locationDescription")
    val locationDescription: String? = null

    @SerializedName("locations")
    val locations: String? = null

    @SerializedName("longitude")
    val longitude: Double? = null

    @SerializedName("marketerName")
    val marketerName: String? = null

    /**
     * A null list means the key was absent. An empty list means the key was sent with no items,
     * and equals treats the two as different.
     */
    @SerializedName("mediaList")
    val mediaList: List<MediaDto>? = null

    @SerializedName("multimediaList")
    val multimediaList: List<MultimediaDto>? = null

    @SerializedName("originId")
    val originId: String? = null

    @SerializedName("originalPrice")
    val originalPrice: Int? = null

    @SerializedName("parametersRealMedia")
    val parametersRealMedia: String? = null

    @SerializedName("paymentPeriodicity")
    val paymentPeriodicity: String? = null

    /**
     * price and originalPrice are both Int?. diffPrice, by contrast, is kept as a string.
     */
    @SerializedName("price")
    val price: Int? = null

    @SerializedName("priceDescription")
    val priceDescription: String? = null

    @SerializedName("productList")
    val productList: String? = null

    @SerializedName("promoterName")
    val promoterName: String? = null

    @SerializedName("promotionId")
    val promotionId: String? = null

    @SerializedName("promotionName")
    val promotionName: String? = null

    @SerializedName("promotion")
    val promotion: SearcherPropertyPromotionDto? = null

    @SerializedName("propertyNew")
    private var propertyNew: Boolean? = null

    @SerializedName("propertySubtype")
    val propertySubtype: String? = null

    @SerializedName("propertyType")
    val propertyType: String? = null

    @SerializedName("relOfferTypeId")
    val relOfferTypeId: String? = null

    @SerializedName("relOfferTypePrice")
    val relOfferTypePrice: String? = null

    @SerializedName("rooms")
    val rooms: Int? = null

    @SerializedName("showBankimia")
    val showBankimia: String? = null

    @SerializedName("showCounterOffer")
    val showCounterOffer: String? = null

    @SerializedName("showPhoneType")
    private var showPhoneType: String? = null

    @SerializedName("showPoi")
    val showPoi: ShowPoiType? = null

    @SerializedName("showSpecialBtnContact")
    private var showSpecialBtnContact: String? = null

    @SerializedName("street")
    val street: String? = null

    @SerializedName("subTitleDescription")
    val subTitleDescription: String? = null

    @SerializedName("surface")
    val surface: Int? = null

    @SerializedName("terrain")
    val terrain: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("titleDescription")
    private var titleDescription: String? = null

    @SerializedName("touristOfficeCode")
    val touristOfficeCode: String? = null

    @SerializedName("urlMarketplace")
    val urlMarketplace: String? = null

    /**
     * Lists of plain strings. Their equality is element by element and in order, as List.equals
     * defines.
     */
    @SerializedName("videoList")
    val videoList: List<String>? = null

    @SerializedName("videoOnLineList")
    val videoOnLineList: List<String>? = null

    @SerializedName("zipCode")
    val zipCode: String? = null

    @SerializedName("isProSellHouse")
    val isProSellHouse: Boolean? = null

    @SerializedName("externalContactUrl")
    val externalContactUrl: String? = null

    @SerializedName("rentReferenceIndex")
    val rentReferenceIndexDto: RentReferenceIndexDto? = null

    /**
     * The JSON key "segmentData" fills propertyTrackingDto, another case where the field name does
     * not follow the key.
     */
    @SerializedName("segmentData")
    val propertyTrackingDto: PropertyTrackingDto? = null

    @SerializedName("contracts")
    val contracts: List<ProductIdDto>? = null

    /**
     * The key "favorite" maps to isFavorite. Separately, favoriteAd holds the nested favorite
     * object when the response includes one.
     */
    @SerializedName("favorite")
    val isFavorite: Boolean? = null

    @SerializedName("favoriteAd")
    val favoriteAd: FavoriteAdDto? = null

    @SerializedName("lead")
    val lead: LeadDto? = null

    @SerializedName("address")
    val address: String? = null

    /**
     * Structural equality across the declared fields, replacing the identity equality a plain
     * class would have. It checks fields in a fixed order and returns false at the first mismatch,
     * so later fields, including transactionType, are never read once an earlier one differs.
     */
    override fun equals(other: Any?): Boolean {
        // The same reference is equal without reading any field, so comparing an instance with
        // itself never touches the lateinit properties.
        if (this === other) return true
        // Rejects null and any other type. It also smart-casts other, so its private fields can be
        // read in the checks below.
        if (other !is SearcherPropertyDetailDto) return false

        if (advertiserData != other.advertiserData) return false
        if (agencyLogo != other.agencyLogo) return false
        if (agencyName != other.agencyName) return false
        if (agencyReference != other.agencyReference) return false
        if (bathrooms != other.bathrooms) return false
        if (buildingStatus != other.buildingStatus) return false
        if (characteristics != other.characteristics) return false
        if (clientId != other.clientId) return false
        if (comments != other.comments) return false
        if (phone != other.phone) return false
        if (contactPerson != other.contactPerson) return false
        if (dataLayer != other.dataLayer) return false
        if (description != other.description) return false
        if (diffPrice != other.diffPrice) return false
        if (distance != other.distance) return false
        if (energyCertificateId != other.energyCertificateId) return false
        if (externalUrl != other.externalUrl) return false
        if (extraList != other.extraList) return false
        if (extraListDescription != other.extraListDescription) return false
        if (features != other.features) return false
        if (floor != other.floor) return false
        if (hidePrice != other.hidePrice) return false
        if (isDevelopment != other.isDevelopment) return false
        if (isProfessional != other.isProfessional) return false
        if (latitude != other.latitude) return false
        if (listDate != other.listDate) return false
        if (locationDescription != other.locationDescription) return false
        if (locations != other.locations) return false
        if (longitude != other.longitude) return false
        if (marketerName != other.marketerName) return false
        // Nested DTOs and lists compare through their own equals. The result therefore depends on
        // how MediaDto and the other nested types define equality.
        if (mediaList != other.mediaList) return false
        if (originId != other.originId) return false
        if (originalPrice != other.originalPrice) return false
        if (parametersRealMedia != other.parametersRealMedia) return false
        if (paymentPeriodicity != other.paymentPeriodicity) return false
        if (portalId != other.portalId) return false
        if (price != other.price) return false
        if (priceDescription != other.priceDescription) return false
        if (productList != other.productList) return false
        if (promoterName != other.promoterName) return false
        if (promotionId != other.promotionId) return false
        if (promotionName != other.promotionName) return false
        if (promotion != other.promotion) return false
        // The first lateinit read on both sides. If either instance was parsed without propertyId
        // and every earlier field matched, this line throws instead of returning.
        if (propertyId != other.propertyId) return false
        if (propertyNew != other.propertyNew) return false
        if (propertySubtype != other.propertySubtype) return false
        if (propertyType != other.propertyType) return false
        if (relOfferTypeId != other.relOfferTypeId) return false
        if (relOfferTypePrice != other.relOfferTypePrice) return false
        if (rooms != other.rooms) return false
        if (showBankimia != other.showBankimia) return false
        if (showCounterOffer != other.showCounterOffer) return false
        if (showPhoneType != other.showPhoneType) return false
        if (showPoi != other.showPoi) return false
        if (showSpecialBtnContact != other.showSpecialBtnContact) return false
        if (street != other.street) return false
        if (subTitleDescription != other.subTitleDescription) return false
        if (surface != other.surface) return false
        if (terrain != other.terrain) return false
        if (title != other.title) return false
        if (titleDescription != other.titleDescription) return false
        if (touristOfficeCode != other.touristOfficeCode) return false
        // The second lateinit comparison, with the same throwing behavior when transactionType was
        // never set.
        if (transactionType != other.transactionType) return false
        if (urlMarketplace != other.urlMarketplace) return false
        if (videoList != other.videoList) return false
        if (videoOnLineList != other.videoOnLineList) return false
        if (zipCode != other.zipCode) return false
        if (energyCertificateDto != other.energyCertificateDto) return false
        if (priceFeatures != other.priceFeatures) return false
        if (propertyTrackingDto != other.propertyTrackingDto) return false
        if (isProSellHouse != other.isProSellHouse) return false
        if (externalContactUrl != other.externalContactUrl) return false
        if (multimediaList != other.multimediaList) return false
        if (rentReferenceIndexDto != other.rentReferenceIndexDto) return false
        if (hasOnlineGuidedTour != other.hasOnlineGuidedTour) return false
        if (geoAdvisorUrl != other.geoAdvisorUrl) return false
        if (contracts != other.contracts) return false
        if (isFavorite != other.isFavorite) return false
        if (favoriteAd != other.favoriteAd) return false
        if (lead != other.lead) return false
        if (address != other.address) return false
        if (hasSubsidies != other.hasSubsidies) return false

        // Reached only when every compared field is equal by its own equals.
        return true
    }

    /**
     * Combines the fields in the same order equals compares them, so two instances that are equal
     * produce the same hash. Each step multiplies the running value by 31 and adds the next
     * field's hash, letting Int overflow wrap silently.
     */
    override fun hashCode(): Int {
        // A null field contributes 0. For example, if advertiserData is null, agencyLogo is "a"
        // (hash 97) and agencyName is null, the value goes 0, then 31*0+97 = 97, then 31*97+0 =
        // 3007.
        var result = advertiserData?.hashCode() ?: 0
        result = 31 * result + (agencyLogo?.hashCode() ?: 0)
        result = 31 * result + (agencyName?.hashCode() ?: 0)
        result = 31 * result + (agencyReference?.hashCode() ?: 0)
        result = 31 * result + (bathrooms?.hashCode() ?: 0)
        result = 31 * result + (buildingStatus?.hashCode() ?: 0)
        result = 31 * result + (characteristics?.hashCode() ?: 0)
        result = 31 * result + (clientId?.hashCode() ?: 0)
        result = 31 * result + (comments?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (contactPerson?.hashCode() ?: 0)
        result = 31 * result + (dataLayer?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (diffPrice?.hashCode() ?: 0)
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + (energyCertificateId?.hashCode() ?: 0)
        result = 31 * result + (externalUrl?.hashCode() ?: 0)
        result = 31 * result + (extraList?.hashCode() ?: 0)
        result = 31 * result + (extraListDescription?.hashCode() ?: 0)
        result = 31 * result + (features?.hashCode() ?: 0)
        result = 31 * result + (floor?.hashCode() ?: 0)
        result = 31 * result + (hidePrice?.hashCode() ?: 0)
        result = 31 * result + (isDevelopment?.hashCode() ?: 0)
        result = 31 * result + (isProfessional?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (listDate?.hashCode() ?: 0)
        result = 31 * result + (locationDescription?.hashCode() ?: 0)
        result = 31 * result + (locations?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (marketerName?.hashCode() ?: 0)
        result = 31 * result + (mediaList?.hashCode() ?: 0)
        result = 31 * result + (originId?.hashCode() ?: 0)
        result = 31 * result + (originalPrice?.hashCode() ?: 0)
        result = 31 * result + (parametersRealMedia?.hashCode() ?: 0)
        result = 31 * result + (paymentPeriodicity?.hashCode() ?: 0)
        result = 31 * result + (portalId?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (priceDescription?.hashCode() ?: 0)
        result = 31 * result + (productList?.hashCode() ?: 0)
        result = 31 * result + (promoterName?.hashCode() ?: 0)
        result = 31 * result + (promotionId?.hashCode() ?: 0)
        result = 31 * result + (promotionName?.hashCode() ?: 0)
        result = 31 * result + (promotion?.hashCode() ?: 0)
        // No null fallback here because propertyId is non-null. Hashing an instance parsed without
        // it throws before a value is returned.
        result = 31 * result + propertyId.hashCode()
        result = 31 * result + (propertyNew?.hashCode() ?: 0)
        result = 31 * result + (propertySubtype?.hashCode() ?: 0)
        result = 31 * result + (propertyType?.hashCode() ?: 0)
        result = 31 * result + (relOfferTypeId?.hashCode() ?: 0)
        result = 31 * result + (relOfferTypePrice?.hashCode() ?: 0)
        result = 31 * result + (rooms?.hashCode() ?: 0)
        result = 31 * result + (showBankimia?.hashCode() ?: 0)
        result = 31 * result + (showCounterOffer?.hashCode() ?: 0)
        result = 31 * result + (showPhoneType?.hashCode() ?: 0)
        result = 31 * result + (showPoi?.hashCode() ?: 0)
        result = 31 * result + (showSpecialBtnContact?.hashCode() ?: 0)
        result = 31 * result + (street?.hashCode() ?: 0)
        result = 31 * result + (subTitleDescription?.hashCode() ?: 0)
        result = 31 * result + (surface?.hashCode() ?: 0)
        result = 31 * result + (terrain?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (titleDescription?.hashCode() ?: 0)
        result = 31 * result + (touristOfficeCode?.hashCode() ?: 0)
        // Same as propertyId. transactionType is hashed directly and throws if it was never set.
        result = 31 * result + transactionType.hashCode()
        result = 31 * result + (urlMarketplace?.hashCode() ?: 0)
        result = 31 * result + (videoList?.hashCode() ?: 0)
        result = 31 * result + (videoOnLineList?.hashCode() ?: 0)
        result = 31 * result + (zipCode?.hashCode() ?: 0)
        result = 31 * result + (energyCertificateDto?.hashCode() ?: 0)
        result = 31 * result + (priceFeatures?.hashCode() ?: 0)
        result = 31 * result + (propertyTrackingDto?.hashCode() ?: 0)
        result = 31 * result + (isProSellHouse?.hashCode() ?: 0)
        result = 31 * result + (externalContactUrl?.hashCode() ?: 0)
        result = 31 * result + (multimediaList?.hashCode() ?: 0)
        result = 31 * result + (rentReferenceIndexDto?.hashCode() ?: 0)
        result = 31 * result + (hasOnlineGuidedTour?.hashCode() ?: 0)
        result = 31 * result + (geoAdvisorUrl?.hashCode() ?: 0)
        result = 31 * result + (contracts?.hashCode() ?: 0)
        result = 31 * result + (isFavorite?.hashCode() ?: 0)
        result = 31 * result + (favoriteAd?.hashCode() ?: 0)
        result = 31 * result + (lead?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (hasSubsidies?.hashCode() ?: 0)
        // The result depends on the field order above. Reordering lines changes hash values but
        // not correctness, as long as equals compares the same set of fields.
        return result
    }

    /**
     * Builds a debug string of name=value pairs in the same order as equals. Null fields print as
     * "null" and nested DTOs print through their own toString.
     */
    override fun toString(): String {
        // The output includes contact and location values such as phone, street and coordinates.
        // It reads both lateinit fields, so calling it on a partially parsed instance throws.
        return "SearcherPropertyDetailDto(" +
                "advertiserData=$advertiserData, " +
                "agencyLogo=$agencyLogo, " +
                "agencyName=$agencyName, " +
                "agencyReference=$agencyReference, " +
                "bathrooms=$bathrooms, " +
                "buildingStatus=$buildingStatus, " +
                "characteristics=$characteristics, " +
                "clientId=$clientId, comments=$comments, " +
                "phone=$phone, " +
                "contactPerson=$contactPerson, " +
                "dataLayer=$dataLayer, " +
                "description=$description, " +
                "diffPrice=$diffPrice, " +
                "distance=$distance, " +
                "energyCertificateId=$energyCertificateId, " +
                "externalUrl=$externalUrl, " +
                "extraList=$extraList, " +
                "extraListDescription=$extraListDescription, " +
                "features=$features, " +
                "floor=$floor, " +
                "hidePrice=$hidePrice, " +
                "isDevelopment=$isDevelopment, " +
                "isProfessional=$isProfessional, " +
                "latitude=$latitude, " +
                "listDate=$listDate, " +
                "locationDescription=$locationDescription, " +
                "locations=$locations, " +
                "longitude=$longitude, " +
                "marketerName=$marketerName, " +
                "mediaList=$mediaList, " +
                "originId=$originId, " +
                "originalPrice=$originalPrice, " +
                "parametersRealMedia=$parametersRealMedia, " +
                "paymentPeriodicity=$paymentPeriodicity, " +
                "portalId=$portalId, " +
                "price=$price, " +
                "priceDescription=$priceDescription, " +
                "productList=$productList, " +
                "promoterName=$promoterName, " +
                "promotionId=$promotionId, " +
                "promotionName=$promotionName, " +
                "promotion=$promotion, " +
                "propertyId=$propertyId, " +
                "propertyNew=$propertyNew, " +
                "propertySubtype=$propertySubtype, " +
                "propertyType=$propertyType, " +
                "relOfferTypeId=$relOfferTypeId, " +
                "relOfferTypePrice=$relOfferTypePrice, " +
                "rooms=$rooms, " +
                "showBankimia=$showBankimia, " +
                "showCounterOffer=$showCounterOffer, " +
                "showPhoneType=$showPhoneType, " +
                "showPoi=$showPoi, " +
                "showSpecialBtnContact=$showSpecialBtnContact, " +
                "street=$street, " +
                "subTitleDescription=$subTitleDescription, " +
                "surface=$surface, " +
                "terrain=$terrain, " +
                "title=$title, " +
                "titleDescription=$titleDescription, " +
                "touristOfficeCode=$touristOfficeCode, " +
                "transactionType=$transactionType, " +
                "urlMarketplace=$urlMarketplace, " +
                "videoList=$videoList, " +
                "videoOnLineList=$videoOnLineList, " +
                "zipCode=$zipCode, " +
                "energyCertificateDto=$energyCertificateDto, " +
                "priceFeatures=$priceFeatures, " +
                "propertyTrackingDto=$propertyTrackingDto, " +
                "isProSellHouse=$isProSellHouse, " +
                "externalContactUrl=$externalContactUrl, " +
                "multimediaList=$multimediaList, " +
                "rentReferenceIndexDto=$rentReferenceIndexDto, " +
                "hasOnlineGuidedTour=$hasOnlineGuidedTour, " +
                "geoAdvisorUrl=$geoAdvisorUrl, " +
                "contracts=$contracts, " +
                "isFavorite=$isFavorite, " +
                "favoriteAd=$favoriteAd, " +
                "lead=$lead, " +
                "address=$address, " +
                "hasSubsidies=$hasSubsidies" +
                ")"
    }

    /**
     * An empty companion object gives the class a Companion that extension functions can target.
     * It declares nothing itself.
     */
    companion object
}
