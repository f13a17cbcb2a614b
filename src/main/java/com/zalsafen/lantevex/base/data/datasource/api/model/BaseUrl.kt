package com.zalsafen.lantevex.base.data.datasource.api.model

/**
 * The base URL of one back end. Each back end has its own type, so Koin binds each URL apart.
 */
sealed class BaseUrl(open val url: String) {

    data class ApiGateway(override val url: String) : BaseUrl(url)

    sealed class FormBuilder(override val url: String) : BaseUrl(url) {

        data class Form(override val url: String) : FormBuilder(url)

        data class FieldData(override val url: String) : FormBuilder(url)

        data class Create(override val url: String) : FormBuilder(url)

        data class Submit(override val url: String) : FormBuilder(url)

        data class Images(override val url: String) : FormBuilder(url)
    }
}
