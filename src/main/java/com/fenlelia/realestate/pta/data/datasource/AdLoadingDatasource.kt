/*
 * Loads a form definition through AdInsertionFormApiInterface, passing a version header and auth
 * token taken from FormBuilderApiCredentials, and returns the response unwrapped by getOrThrow.
 */
package com.fenlelia.realestate.pta.data.datasource

import com.fenlelia.android.forms.data.model.FormContainerDto
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.pta.data.api.AdInsertionFormApiInterface
import com.fenlelia.realestate.pta.data.credentials.FormBuilderApiCredentials

class AdLoadingDatasource(
    private val adInsertionFormApiInterface: AdInsertionFormApiInterface,
    private val formBuilderApiCredentials: FormBuilderApiCredentials
) {

    /**
     * Suspending, so it must be called from a coroutine.
     */
    suspend fun loadForm(): FormContainerDto {
        // Both credentials are fetched on every call; this class keeps no cached copy.
        val apiVersionHeader = formBuilderApiCredentials.getApiVersionHeaderToInsert()
        val accessToken = formBuilderApiCredentials.getAuthToken()
        // The two fixed string arguments follow the header and token in this order on every
        // request.
        return adInsertionFormApiInterface.getForm(
            apiVersionHeader,
            accessToken,
            "lantevex-insert",
            "v5",
        ).getOrThrow()
    }
}
