package com.oblera.formrepository.utils

/**
 * The texts of a form's JSON may be absent; the form's entities hold "" instead.
 */
fun String?.emptyIfNull(): String = this ?: ""
