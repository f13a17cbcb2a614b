/*
 * Passes lead lookups, inserts and clears straight to LeadDao, and each call blocks the caller's
 * thread until it finishes.
 */
package com.fenlelia.lantevex.contact.data.datasource.cache.leads

class LeadsDatasource(private val dao: LeadDao) {

    fun getLeadByPropertyId(propertyId: String): LeadDto? {
        return dao.getLeadByPropertyId(propertyId)
    }

    fun insertLead(propertyId: String) {
        dao.insertLead(LeadDto(propertyId))
    }

    fun clearAll() {
        dao.deleteAll()
    }
}
