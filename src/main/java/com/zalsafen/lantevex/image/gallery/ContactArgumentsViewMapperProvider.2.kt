package com.zalsafen.lantevex.image.gallery

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactArgumentsViewMapper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ContactArgumentsViewMapperProvider(
    private val callbacks: ComponentCallbacks,
    val qualifier: Qualifier? = null,
    val parameters: (() -> ParametersHolder)? = null
) : Function0<ContactArgumentsViewMapper> {
    /**
     * The lookup runs in the Koin scope of callbacks on every call. Nothing is cached here, so
     * each invoke resolves again.
     */
    override fun invoke(): ContactArgumentsViewMapper =
        callbacks.getKoinScope().get(qualifier, parameters)
}
