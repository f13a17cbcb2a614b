/*
 * String constants for the link-accounts flow, published to Java callers as LinkAccountsTrackerKt.
 */
@file:JvmName("LinkAccountsTrackerKt")

package com.fenlelia.lantevex.account.presentation.tracker

const val GOOGLE_PLUS_PROVIDER = "googleplus"

const val SEND_OTP_POSITION = "unify_account_form"

const val RESENT_OTP_POSITION = "unify_account_social_code_form"
