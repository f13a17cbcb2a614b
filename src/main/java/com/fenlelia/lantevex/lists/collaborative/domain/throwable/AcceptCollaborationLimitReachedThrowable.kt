/*
 * Singleton thrown by the repository when accepting hits the collaboration limit.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.throwable

object AcceptCollaborationLimitReachedThrowable: Throwable()
