/*
 * Item data for the messaging UI, with a url added to the ItemDataUi fields.
 */
package com.zalsafen.lantevex.messaging.view.model

import com.oblera.domain.messaging.model.ItemDataUi

data class MessageViewModel(
    override val id: String?,
    override val image: String?,
    val url: String,
    override val price: String?,
    override val name: String?
) : ItemDataUi {

    /**
     * Always returns one element, using an empty string when name is null.
     */
    override fun getIntegrationNames(): List<String> {
        val name1 = name
        return listOf(name1 ?: "")
    }
}
