/*
 * Clears every row of the partners table and discards the deleted count.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.partner

class DeleteAllPartnersDAO(private val partnerDao: MessagingPartnerDAO) {
    suspend fun execute() {
        partnerDao.deleteAllPartners()
    }
}
