/*
 * Keeps a StringProvider as its only dependency and declares no methods.
 */
package com.zalsafen.lantevex.microsite.view.model.mapper

import com.zalsafen.lantevex.base.ui.provider.StringProvider

class AgencyContactBarMapper(
    private val stringProvider: StringProvider
)
