/*
 * Singleton the repository can throw when the collaboration to accept is missing.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.throwable

object AcceptCollaborationNotFoundThrowable: Throwable()
