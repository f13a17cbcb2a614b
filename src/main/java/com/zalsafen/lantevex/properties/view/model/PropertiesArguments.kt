package com.zalsafen.lantevex.properties.view.model

import com.zalsafen.lantevex.base.ui.ExtrasArgument
import com.zalsafen.lantevex.base.ui.ReferrerArgument
import com.zalsafen.lantevex.base.ui.UrlArgument
import com.zalsafen.lantevex.base.ui.toDomain
import com.zalsafen.lantevex.base.ui.toMap
import com.zalsafen.lantevex.properties.domain.model.PropertiesRequestDomainModel
import com.zalsafen.lantevex.tracking.model.MarketplaceTrack

sealed class PropertiesArguments {

    abstract val index: Index

    /**
     * The when covers the sealed subclasses with no else, so a new subclass without a branch here
     * will not compile; every current subclass also overrides this method.
     */
    open fun toDomain(): PropertiesRequestDomainModel =
        when (val arguments = this) {
            is Standard -> arguments.toDomain()
            is FromGuestDemand -> arguments.toDomain()
            is FromNotAvailableDemand -> arguments.toDomain()
            is FromUrl -> arguments.toDomain()
            is FromExtras -> arguments.toDomain()
            is Suggest -> arguments.toDomain()
            is FromAssistant -> arguments.toDomain()
        }

    data class Standard(
        override val index: Index
    ) : PropertiesArguments() {

        override fun toDomain() = PropertiesRequestDomainModel.Standard(
            index.toPropertiesIndex()
        )

        companion object
    }

    data class FromGuestDemand(
        override val index: Index
    ) : PropertiesArguments() {

        override fun toDomain() = PropertiesRequestDomainModel.FromGuestDemand(
            index.toPropertiesIndex()
        )

        companion object
    }

    data class FromNotAvailableDemand(
        override val index: Index,
        val pushContainsOnlyOneProperty: Boolean
    ) : PropertiesArguments() {

        /**
         * Only the index reaches the domain request; pushContainsOnlyOneProperty stays on the
         * arguments.
         */
        override fun toDomain() = PropertiesRequestDomainModel.FromNotAvailableDemand(
            index.toPropertiesIndex()
        )

        companion object
    }

    data class FromUrl(
        override val index: Index,
        val url: UrlArgument,
        val referrer: ReferrerArgument?,
        val marketplaceTrack: MarketplaceTrack?
    ) : PropertiesArguments() {

        /**
         * The request is built from the url alone; index, referrer and marketplaceTrack do not
         * enter it.
         */
        override fun toDomain() = PropertiesRequestDomainModel.FromUrl(
            url.toDomain()
        )

        companion object
    }

    data class FromExtras(
        override val index: Index,
        val extras: ExtrasArgument?
    ) : PropertiesArguments() {

        /**
         * When extras is null, the request is built with a null map.
         */
        override fun toDomain() = PropertiesRequestDomainModel.FromFiltersMap(
            extras?.toMap()
        )

        companion object {}

        /**
         * This SEARCH value differs from the one in FromAssistant, so the two extras sources can
         * be told apart by value.
         */
        enum class ExtrasType(val value: String) {
            SEARCH("listSearch")
        }
    }

    data class Suggest(
        override val index: Index
    ) : PropertiesArguments() {

        override fun toDomain() = PropertiesRequestDomainModel.Suggest(
            index.toPropertiesIndex()
        )

        companion object
    }

    data class FromAssistant(
        override val index: Index,
        val extras: ExtrasArgument?
    ) : PropertiesArguments() {

        /**
         * Builds the same FromFiltersMap request as FromExtras; the two differ only in their
         * ExtrasType value.
         */
        override fun toDomain() = PropertiesRequestDomainModel.FromFiltersMap(
            extras?.toMap()
        )

        companion object {}

        enum class ExtrasType(val value: String) {
            SEARCH("assistantSearch")
        }
    }
}
