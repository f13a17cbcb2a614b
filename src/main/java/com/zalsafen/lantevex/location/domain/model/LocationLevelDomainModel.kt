/*
 * Models one level of a location hierarchy as a parcelable sealed type, so a level can be passed
 * between Android components and matched exhaustively with when. Each variant carries a name and
 * an integer id, and City also has a zone. An id of 0 marks an empty placeholder: every any()
 * factory builds one, and isNotEmpty() tests for it.
 */
package com.zalsafen.lantevex.location.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class LocationLevelDomainModel : Parcelable {

    @Parcelize
    data class Country(
        val name: String,
        override val id: Int
    ) : LocationLevelDomainModel() {
        companion object {
            fun any() = Country("", 0)
        }
    }

    @Parcelize
    data class Region(
        val name: String,
        override val id: Int
    ) : LocationLevelDomainModel() {
        companion object {
            fun any() = Region("", 0)
        }
    }

    @Parcelize
    data class County(
        val name: String,
        override val id: Int
    ) : LocationLevelDomainModel() {
        companion object {
            fun any() = County("", 0)
        }
    }

    @Parcelize
    data class Province(
        val name: String,
        override val id: Int
    ) : LocationLevelDomainModel() {
        companion object {
            fun any() = Province("", 0)
        }
    }

    @Parcelize
    data class Locality(
        val name: String,
        override val id: Int
    ) : LocationLevelDomainModel() {
        companion object {
            fun any() = Locality("", 0)
        }
    }

    @Parcelize
    data class City(
        val name: String,
        override val id: Int,
        val zone: String
    ) : LocationLevelDomainModel() {
        /**
         * Derived from name in the class body, so Parcelize does not write it and data-class
         * equality ignores it.
         */
        val trackingName: String
            get() = name

        companion object {
            fun any() = City("", 0, "")
        }
    }

    @Parcelize
    data class District(
        val name: String,
        override val id: Int
    ) : LocationLevelDomainModel() {
        companion object {
            fun any() = District("", 0)
        }
    }

    @Parcelize
    data class Neighbourhood(
        val name: String,
        override val id: Int
    ) : LocationLevelDomainModel() {
        companion object {
            fun any() = Neighbourhood("", 0)
        }
    }

    abstract val id: Int

    /**
     * Only the id is checked, so a name is ignored: Region("North", 0).isNotEmpty() is false.
     */
    fun isNotEmpty() = id != 0
}
