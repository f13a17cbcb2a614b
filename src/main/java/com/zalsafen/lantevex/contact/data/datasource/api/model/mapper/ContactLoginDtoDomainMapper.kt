/*
 * Turns a contact login response into the domain login result by reading the user id, token and
 * email from the nested login user and always building a user without a phone.
 */
package com.zalsafen.lantevex.contact.data.datasource.api.model.mapper

import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactLoginResponseDto
import com.zalsafen.lantevex.contact.domain.model.ContactLoginDomainModel
import com.zalsafen.lantevex.user.domain.model.UserLogged

internal class ContactLoginDtoDomainMapper {

    fun map(contactLoginResponseDto: ContactLoginResponseDto): ContactLoginDomainModel {
        val userId = contactLoginResponseDto.loginDto.user.userId
        val authenticationToken = contactLoginResponseDto.loginDto.authenticationToken
        val email = contactLoginResponseDto.loginDto.user.email
        // The user is always reported as verified with no phone, and the display name falls back
        // to the email when the response name is null.
        return ContactLoginDomainModel(
            user = UserLogged.WithoutPhone(
                id = userId,
                authenticationToken = authenticationToken,
                email = email,
                displayName = contactLoginResponseDto.loginDto.user.name
                    ?: contactLoginResponseDto.loginDto.user.email
            ),
            isUserVerified = true,
            userPhone = null,
            userEmail = email
        )
    }
}
