package com.zalsafen.lantevex.common.network

/**
 * The base URL of one back end. Each back end has its own type, so Koin binds each URL apart.
 */
sealed class BaseUrl(open val url: String) {

    data class ApiGateway(override val url: String) : BaseUrl(url)

    data class Messaging(override val url: String) : BaseUrl(url)

    data class PrivacyAndAuth(override val url: String) : BaseUrl(url)

    data class BrandingProducts(override val url: String) : BaseUrl(url)

    data class PrivateAds(override val url: String) : BaseUrl(url)

    data class PtaResources(override val url: String) : BaseUrl(url)

    data class Alerts(override val url: String) : BaseUrl(url)

    data class Search(override val url: String) : BaseUrl(url)

    sealed class FormBuilder(override val url: String) : BaseUrl(url) {

        data class Form(override val url: String) : FormBuilder(url)

        data class FieldData(override val url: String) : FormBuilder(url)
    }
}
