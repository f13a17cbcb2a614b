/*
 * Contract for creating an ad, suspending and yielding either a FormError on the left or AdCreated
 * on the right.
 */
package com.fenlelia.realestate.pta.domain.repository

import arrow.core.Either
import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.realestate.pta.domain.AdCreated

interface CreateAdRepository {
    suspend fun createAd(): Either<FormError, AdCreated>
}
