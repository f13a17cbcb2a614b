/*
 * Closed set of singleton error values, so a when over them can cover every case without an else
 * branch.
 */
package com.zalsafen.lantevex.myProperties.domain.model

sealed class MyPropertiesErrorDomainModel {
    object UnknownStatus : MyPropertiesErrorDomainModel()
    object DeleteAdError : MyPropertiesErrorDomainModel()
    object NoPropertiesFound : MyPropertiesErrorDomainModel()
}
