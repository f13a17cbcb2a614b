/*
 * Converts a form into a draft whose fields are all flattened to strings, then stores it and
 * updates notification and badge state. Inside the inherited execute block, the draft is saved
 * first, the user notification counter is raised by one, the bottom bar badge is removed and the
 * my-ads badge is marked as not shown.
 */
package com.fenlelia.realestate.pta.domain.usecases

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.view.model.ImageContainer
import com.fenlelia.android.forms.view.model.LocationMap
import com.fenlelia.realestate.domain.UseCase
import com.google.gson.Gson
import com.zalsafen.lantevex.drafts.domain.DraftBadgesRepository
import com.zalsafen.lantevex.drafts.domain.DraftRepository
import com.zalsafen.lantevex.drafts.domain.models.FormDraftDomainModel
import com.zalsafen.lantevex.notifications.domain.usecase.SaveUserNotificationCounterUseCase

/**
 * Save draft usecase
 */

internal class SaveDraftUseCase(
    private val draftRepository: DraftRepository,
    private val saveUserNotificationCounterUseCase: SaveUserNotificationCounterUseCase,
    private val draftBadgesRepository: DraftBadgesRepository,
) : UseCase() {
    /**
     * The caller supplies createdAt, and the form's resourceId becomes the draft's propertyId, so
     * this method reads no clock or id itself.
     */
    suspend fun saveDraft(form: Form, createdAt: Long) {
        execute {
            val draft = FormDraftDomainModel(
                propertyId = form.resourceId,
                createdAt = createdAt,
                fields = mapToDraft(form.fieldsMap())
            )
            draftRepository.saveDraft(draft)
            saveUserNotificationCounterUseCase.increaseNotificationCounter(1)
            draftBadgesRepository.removeBottomBarBadgeShown()
            draftBadgesRepository.setMyAdsBadgeShown(false)
        }
    }

    /**
     * Every key of fieldsMap gets an entry, in the map's iteration order, and a null field value
     * becomes an empty string rather than a missing key.
     */
    private fun mapToDraft(fieldsMap: Map<String, Field<*>>): Map<String, String>{
        val mutableMap = mutableMapOf<String, String>()
        fieldsMap.forEach {
                if (it.key=="images") {
                    // The images value, a list of ImageContainer, is stored as its Gson JSON array
                    // text.
                    mutableMap[it.key] = it.value.value?.let {
                        (it as List<ImageContainer>)
                        Gson().toJson(it)
                    }.orEmpty()
                } else if (it.key=="location"){
                    // The location value is stored as the Gson JSON form of a LocationMap object.
                    mutableMap[it.key] = if (it.value.value!= null) {
                        val value  =(it.value.value as LocationMap)
                        Gson().toJson(value)
                    } else {
                        ""
                    }
                } else {
                    // Any other value keeps only its toString text, so a value of 3 is stored as
                    // "3" and a null as "".
                    mutableMap[it.key] =  it.value.value?.let{
                        it.toString()
                    }.orEmpty()
                }
        }
        return mutableMap
    }

}
