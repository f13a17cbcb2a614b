/*
 * Wraps a Boolean as an Essential user attribute under the key "is_qa_build".
 */
package com.zalsafen.lantevex.tracking.model

class IsQaBuild(
    isQa: Boolean
) : UserAttribute.Essential("is_qa_build", isQa)
