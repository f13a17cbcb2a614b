/*
 * Holds the filter form version as a fixed private string.
 */
package com.zalsafen.lantevex.formbuilderbase.data.repository

class FormVersionRepository {
    private val filterFormVersion = "v22"
}
