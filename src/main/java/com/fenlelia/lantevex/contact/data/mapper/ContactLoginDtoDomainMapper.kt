/*
 * Turns a login response into a ContactLoginDomainModel holding a UserLogged.WithoutPhone built
 * from loginDto. The email serves as userName and as the name fallback when name is null. The
 * remaining arguments are passed positionally as true, null and the email again.
 */
package com.fenlelia.lantevex.contact.data.mapper

import com.fenlelia.lantevex.contact.data.model.ContactLoginResponseDto
import com.fenlelia.lantevex.contact.domain.model.ContactLoginDomainModel
import com.fenlelia.lantevex.user.domain.UserLogged

class ContactLoginDtoDomainMapper {
    fun map(contactLoginResponseDto: ContactLoginResponseDto): ContactLoginDomainModel {
        return ContactLoginDomainModel(
            UserLogged.WithoutPhone(
                userId = contactLoginResponseDto.loginDto.user.userId,
                authenticationToken = contactLoginResponseDto.loginDto.authenticationToken,
                userName = contactLoginResponseDto.loginDto.user.email,
                name = contactLoginResponseDto.loginDto.user.name ?: contactLoginResponseDto.loginDto.user.email
            ),
            true,
            null,
            contactLoginResponseDto.loginDto.user.email
        )
    }
}
