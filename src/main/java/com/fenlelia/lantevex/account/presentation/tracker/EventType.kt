/*
 * Selects which of four event families the AccountTracker error methods report to.
 */
package com.fenlelia.lantevex.account.presentation.tracker

enum class EventType { SignedIn, SocialSignedIn, SignedUp, SocialSignedUp }
