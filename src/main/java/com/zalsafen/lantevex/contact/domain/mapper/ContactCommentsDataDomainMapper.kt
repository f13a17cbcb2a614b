/*
 * Wraps a nullable comment string in the comments model: null or empty becomes Default with empty
 * text, any other text becomes Custom holding it unchanged.
 */
package com.zalsafen.lantevex.contact.domain.mapper

import com.zalsafen.lantevex.contact.domain.model.ContactCommentsDomainModel

class ContactCommentsDataDomainMapper {

    fun map(
        comments: String?
    ): ContactCommentsDomainModel = if (comments.isNullOrEmpty()) {
        ContactCommentsDomainModel.Default("")
    } else {
        ContactCommentsDomainModel.Custom(comments)
    }
}
