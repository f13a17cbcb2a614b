/*
 * Adds no members, so it uses whatever ReferralBottomSheetRender itself defines.
 */
package com.zalsafen.lantevex.properties.ui.instant.presentation.renderer

import com.zalsafen.lantevex.properties.view.ui.ReferralBottomSheetRender

class ReferralBottomSheetRenderInstant : ReferralBottomSheetRender
