package com.zalsafen.lantevex.properties.view.presenter

/**
 * The agency (microsite clientId) a results list was opened for; empty when there is none.
 */
data class AgencyIdArgument(val value: String)
