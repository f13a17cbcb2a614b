package com.fenlelia.lantevex.contact.domain.model

import com.fenlelia.lantevex.user.domain.UserLogged

/**
 * Contact login domain model
 *
 */
data class ContactLoginDomainModel(
    val userLogged: UserLogged? = null,
    val isNewUser: Boolean,
    val favoriteInfo: FavoriteInfoDomainModel?,
    val userEmail: String
)
