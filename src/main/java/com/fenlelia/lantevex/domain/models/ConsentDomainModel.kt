/*
 * Holds one named consent of a user and whether it is accepted.
 */
package com.fenlelia.lantevex.domain.models

data class ConsentDomainModel(
    val name: String,
    val accepted: Boolean,
)
