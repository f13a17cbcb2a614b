/*
 * Holds the data for one discarded property and gives it value semantics by hand. equals, hashCode
 * and toString all cover the same ten constructor fields, so two instances built from identical
 * values compare equal and hash alike. The six private fields cannot be read from outside, but
 * they still take part in equality, hashing and printing.
 */
package com.zalsafen.lantevex.discard.domain.usecase.model

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class DiscardedPropertyDomainModel(
    private val categoryType: CategoryType,
    private val propertySubTypeId: CategorySubtype,
    private val price: Int,
    private val surface: Int,
    private val rooms: Int,
    private val bathrooms: Int,
    val imageUrl: String,
    val title: String,
    val priceDescription: String,
    val propertyKeyDomainModel: PropertyKeyDomainModel
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and objects of any other type are unequal.
        if (other !is DiscardedPropertyDomainModel) return false

        // Fields are checked in declaration order, and the first mismatch returns false.
        if (categoryType != other.categoryType) return false
        if (propertySubTypeId != other.propertySubTypeId) return false
        if (price != other.price) return false
        if (surface != other.surface) return false
        if (rooms != other.rooms) return false
        if (bathrooms != other.bathrooms) return false
        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false
        if (priceDescription != other.priceDescription) return false
        if (propertyKeyDomainModel != other.propertyKeyDomainModel) return false

        return true
    }

    override fun hashCode(): Int {
        // The fields are combined with a multiplier of 31, in the same order as equals, so equal
        // objects give equal hashes; Int overflow wraps silently. For example, a categoryType hash
        // of 5 and a subtype hash of 7 give 31*5+7 = 162 before price is folded in.
        var result = categoryType.hashCode()
        result = 31 * result + propertySubTypeId.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + surface.hashCode()
        result = 31 * result + rooms.hashCode()
        result = 31 * result + bathrooms.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + priceDescription.hashCode()
        result = 31 * result + propertyKeyDomainModel.hashCode()
        return result
    }

    override fun toString(): String {
        // The output includes the private price, surface and room counts as well as the public
        // fields.
        return "DiscardedPropertyDomainModel(categoryType=$categoryType, propertySubTypeId=$propertySubTypeId, price=$price, surface=$surface, rooms=$rooms, bathrooms=$bathrooms, imageUrl=$imageUrl, title=$title, priceDescription=$priceDescription, propertyKeyDomainModel=$propertyKeyDomainModel)"
    }
}
