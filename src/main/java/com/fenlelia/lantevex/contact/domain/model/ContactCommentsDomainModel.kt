/*
 * Comment text tagged as Default or Custom, so callers can tell which kind it is.
 */
package com.fenlelia.lantevex.contact.domain.model

/**
 * Comments domain model
 *
 */
sealed class ContactCommentsDomainModel(val comment: String) {
    class Default(comment: String) : ContactCommentsDomainModel(comment)
    class Custom(comment: String) : ContactCommentsDomainModel(comment)
}
