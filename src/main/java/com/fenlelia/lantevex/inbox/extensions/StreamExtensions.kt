/*
 * Helpers that find the other participant in a channel as the first member whose user id differs
 * from the current one. With a null current user or id, the first member is returned. A further
 * helper checks a nullable user's online flag.
 */
package com.fenlelia.lantevex.inbox.extensions

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.User

/**
 * Returns an empty string when there is no other member or that member has no name.
 */
internal fun Channel.getContactName(currentUserId: String?): String = members.find { it.user.id != currentUserId }?.user?.name ?: ""

internal fun Channel.getOtherUser(currentUser: User?): User? = getOtherMember(currentUser)?.user

internal fun Channel.getOtherMember(currentUser: User?): Member? = members
    .firstOrNull { it.user.id != currentUser?.id }

internal fun Channel.getOtherMember(currentUserId: String?): Member? = members
    .firstOrNull { it.user.id != currentUserId }

/**
 * A null user or a null online value both count as offline.
 */
internal fun User?.isOnline() = this?.online == true
