/*
 * Mortgage product choices; each constant carries a fixed string id.
 */
package com.zalsafen.lantevex.property.domain.model

enum class MortgageProduct(val id: String) {
    TECNOCASA("6991074228"),
    DEFAULT("6992627650"),
    ;
}
