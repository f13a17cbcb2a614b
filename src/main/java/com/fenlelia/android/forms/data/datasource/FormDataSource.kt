package com.fenlelia.android.forms.data.datasource

/** Gives the JSON text of a form. */
interface FormDataSource {
    suspend fun loadForm(): String
}
