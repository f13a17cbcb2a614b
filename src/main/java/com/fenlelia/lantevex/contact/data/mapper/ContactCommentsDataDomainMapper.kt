/*
 * Turns a nullable comment string into a domain model: null or "" becomes Default with an empty
 * comment, and anything else, even " ", becomes Custom.
 */
package com.fenlelia.lantevex.contact.data.mapper

import com.fenlelia.lantevex.contact.domain.model.ContactCommentsDomainModel

class ContactCommentsDataDomainMapper {

    fun map(comments: String?): ContactCommentsDomainModel {
        return if (comments.isNullOrEmpty()) {
            ContactCommentsDomainModel.Default(comment = "")
        } else {
            ContactCommentsDomainModel.Custom(comment = comments)
        }
    }
}
