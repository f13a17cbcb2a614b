/*
 * Contact bar display variants; ContactArguments parcels them by constant name.
 */
package com.zalsafen.lantevex.navigation.contact.model

enum class ContactBarDisplayTypeArgument {
    Detail,
    Card,
    MiniCard,
    MiniDetail,
    RecommendedCard
}
