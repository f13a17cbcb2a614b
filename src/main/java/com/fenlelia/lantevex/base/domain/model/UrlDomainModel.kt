/*
 * Wraps a URL string; any() builds one with an empty value.
 */
package com.fenlelia.lantevex.base.domain.model

data class UrlDomainModel(val value: String) {

    companion object {
        fun any(): UrlDomainModel {
            return UrlDomainModel("")
        }
    }

}
