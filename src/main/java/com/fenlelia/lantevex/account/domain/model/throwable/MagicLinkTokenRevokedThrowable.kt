/*
 * Runtime exception with neither message nor cause, named for a revoked magic-link token.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class MagicLinkTokenRevokedThrowable : RuntimeException()
