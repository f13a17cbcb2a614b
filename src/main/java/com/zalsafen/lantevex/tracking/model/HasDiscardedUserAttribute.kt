/*
 * Wraps a Boolean as an Essential user attribute under the key "has_discarded".
 */
package com.zalsafen.lantevex.tracking.model

class HasDiscardedUserAttribute(
    has: Boolean
) : UserAttribute.Essential("has_discarded", has)
