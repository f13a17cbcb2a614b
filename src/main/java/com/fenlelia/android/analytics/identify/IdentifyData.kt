package com.fenlelia.android.analytics.identify

/** Who the user is: the id sent to the vendors, the e-mail and the attributes of the user. */
data class IdentifyData(
    val userId: String?,
    val email: String? = null,
    val attributes: List<Attribute> = emptyList(),
)

/** One trait of the user, sent with the identify call. */
data class Attribute(val name: String, val value: Any?)
