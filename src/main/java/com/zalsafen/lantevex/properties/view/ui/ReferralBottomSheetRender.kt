/*
 * Marker interface with no members for the referral bottom sheet renderer.
 */
package com.zalsafen.lantevex.properties.view.ui

interface ReferralBottomSheetRender
