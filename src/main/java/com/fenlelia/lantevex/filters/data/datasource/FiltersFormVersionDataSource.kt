/*
 * Supplies the fixed form version recorded with each saved form.
 */
package com.fenlelia.lantevex.filters.data.datasource

private const val FILTER_FORM_VERSION = "v22"

class FiltersFormVersionDataSource {

    fun version() = FILTER_FORM_VERSION
}
