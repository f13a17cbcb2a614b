/*
 * Wraps another FormRepository so that each loaded form carries the id of the ad being inserted.
 * getForm runs the ad lookup, a coroutine bridged to Rx, alongside the wrapped form load. It then
 * copies the form with only resourceId replaced. The ad id comes from an existing draft when one
 * is returned; otherwise a new ad is created.
 */
package com.zalsafen.lantevex.pta.insert.formbuilder.repository

import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.FormIdentifier
import com.oblera.formbuilder.repository.FormRepository
import com.zalsafen.lantevex.drafts.domain.DraftRepository
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.model.AdCreatedDataModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import kotlinx.coroutines.rx3.rxSingle

class AdInsertionLoadFormAgent(
    private val createAdRepository: CreateAdRepository,
    private val draftRepository: DraftRepository,
    private val formRepository: FormRepository
) : FormRepository {

    /**
     * If either source fails, zip fails the whole Single. A null ad id becomes an empty
     * resourceId.
     */
    override fun getForm(formIdentifier: FormIdentifier): Single<Form> = Single.zip(
        rxSingle { getCreatedAd() },
        formRepository.getForm(formIdentifier),
        BiFunction { adCreated: AdCreatedDataModel, form: Form ->
            Form(
                id = form.id,
                resourceId = adCreated.id.orEmpty(),
                type = form.type,
                label = form.label,
                fields = form.fields,
                rules = form.rules,
                actionLabel = form.actionLabel
            )
        }
    )

    private suspend fun getCreatedAd(): AdCreatedDataModel = draftRepository.getDraft()
        ?.let {
            AdCreatedDataModel(
                id = it.propertyId,
                lawRentIndexMunicipalityAffected = false
            )
        }
        ?: createAdRepository.createAd()
}
