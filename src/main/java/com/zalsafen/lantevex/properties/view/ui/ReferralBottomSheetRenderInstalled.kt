/*
 * Empty implementation of the referral renderer marker, adding no behavior.
 */
package com.zalsafen.lantevex.properties.view.ui

class ReferralBottomSheetRenderInstalled : ReferralBottomSheetRender
