/*
 * Function object that creates a new UnreadCounterMemCache on every call and never reuses one.
 */
package com.oblera.domain.messaging

import com.oblera.domain.messaging.repositories.source.unreadcounter.UnreadCounterMemCache

private object UnreadCounterMemCacheFactory : () -> UnreadCounterMemCache {

    override fun invoke(): UnreadCounterMemCache = UnreadCounterMemCache()

}
