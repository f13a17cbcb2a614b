/*
 * A serializable holder of one location string, so it fits an Intent extra.
 */
package com.zalsafen.lantevex.location.view.model

import java.io.Serializable

data class LocationsViewModel(
    val value: String
) : Serializable
