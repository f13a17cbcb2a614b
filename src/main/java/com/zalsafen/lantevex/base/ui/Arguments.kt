/*
 * Converts argument wrappers into plain values: a URL argument into a UrlDomainModel, and an
 * extras bundle into a string map.
 */
package com.zalsafen.lantevex.base.ui

import com.fenlelia.lantevex.base.domain.model.UrlDomainModel

fun UrlArgument.toDomain() =
    UrlDomainModel(value)

fun ExtrasArgument.toMap(): Map<String, String> =
    linkedMapOf<String, String>().apply {
        // A null bundle gives an empty map; each value is turned into text through a string
        // template, so a null value becomes the text "null".
        extrasBundle?.keySet()?.forEach { key ->
            set(key, "${extrasBundle?.get(key)}")
        }
    }
