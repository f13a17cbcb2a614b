package com.zalsafen.lantevex.properties.view.ui

/**
 * Adds nothing; all behaviour comes from BasePropertiesActivity.
 */
class PropertiesListActivity : BasePropertiesActivity()
