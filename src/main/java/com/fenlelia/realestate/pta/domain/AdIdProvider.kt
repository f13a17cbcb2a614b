/*
 * Holds a mutable ad id that stays empty until assigned.
 */
package com.fenlelia.realestate.pta.domain

class AdIdProvider {
    var adId: String = ""
}
