/*
 * Defines a fixed palette as top-level Compose Color constants and builds four REColorsToken role
 * sets from it, two light and two dark. Each literal is a 32-bit ARGB value read by Color(Long) in
 * sRGB: the top byte is alpha, then red, green and blue. The sets read only palette constants,
 * never one another, so one token can feed several roles in several sets, and editing it moves all
 * of them together. The tokens are declared above the sets; keep that order, because top-level
 * vals in one file are initialized from top to bottom.
 */
package com.fenlelia.realestate.theme

import androidx.compose.ui.graphics.Color

/**
 * Opaque mid grey with red, green and blue all 0x55 (85 of 255), so it is not pure black; that
 * value is colors_carbon_grey_900 further down.
 */
val colors_basics_black_2 = Color(0xFF555555)

/**
 * Opaque, with red 0x3C (60), green 0x3D (61) and blue 0x48 (72), so blue sits a little above the
 * other two channels.
 */
val colors_basics_black_1 = Color(0xFF3C3D48)

/**
 * All four channels are 0xFF. All four sets read it; in the first light set it fills colorBasic's
 * on-color, colorSurface, colorBackground and ten on-roles in all, so any edit here reaches many
 * roles at once.
 */
val colors_basics_white = Color(0xFFFFFFFF)

/**
 * Ten-step scale from 900, darkest, to 50, nearly white. Red climbs 0x51, 0x5E, 0x85, 0xD4, 0xF1
 * from 900 to 500, and channels keep rising toward 50. Other families below use the same step
 * names.
 */
val colors_yellow_900 = Color(0xFF514A23)

/**
 * The second light set uses it for colorOnAlertContainer, and the second dark set uses it for
 * colorAlertContainer. The same token therefore sits on opposite sides of one pair in the two
 * modes.
 */
val colors_yellow_800 = Color(0xFF5E562A)

val colors_yellow_700 = Color(0xFF857323)

val colors_yellow_600 = Color(0xFFD4AE14)

/**
 * colorAlert in the second light set, with colors_grey_900 drawn on it as colorOnAlert.
 */
val colors_yellow_500 = Color(0xFFF1C40F)

/**
 * colorAlert in the second dark set. It also takes colors_grey_900 as its on-color there.
 */
val colors_yellow_400 = Color(0xFFF5D657)

val colors_yellow_300 = Color(0xFFF8E287)

/**
 * colorOnAlertContainer in the second dark set, drawn over colors_yellow_800.
 */
val colors_yellow_200 = Color(0xFFFCF0C3)

/**
 * colorAlertContainer in the second light set.
 */
val colors_yellow_100 = Color(0xFFFEF9E7)

val colors_yellow_50 = Color(0xFFFEFCF3)

/**
 * Green carries each step. For example, 500 is red 0x3A (58), green 0x8D (141) and blue 0x11 (17).
 */
val colors_grass_green_900 = Color(0xFF102605)

val colors_grass_green_800 = Color(0xFF1A4008)

val colors_grass_green_700 = Color(0xFF25590B)

val colors_grass_green_600 = Color(0xFF2F730E)

val colors_grass_green_500 = Color(0xFF3A8D11)

val colors_grass_green_400 = Color(0xFF49B216)

val colors_grass_green_300 = Color(0xFF54CC19)

val colors_grass_green_200 = Color(0xFF8DE363)

val colors_grass_green_100 = Color(0xFFBEF4A4)

val colors_grass_green_50 = Color(0xFFEAFEE0)

/**
 * Red is 0x00 from 900 through 500 and first appears at 400 as 0x40. The lighter steps are reached
 * by raising red and blue toward green.
 */
val colors_green_900 = Color(0xFF002810)

/**
 * colorSuccessContainer in both dark sets, paired with colors_green_200 as its on-color.
 */
val colors_green_800 = Color(0xFF004A1E)

/**
 * colorOnSuccessContainer in both light sets, drawn over colors_green_100.
 */
val colors_green_700 = Color(0xFF006B2C)

/**
 * colorSuccess only in the first light set. The second light set uses colors_green_500 instead.
 */
val colors_green_600 = Color(0xFF008436)

/**
 * colorSuccess in the second light set, with white as colorOnSuccess.
 */
val colors_green_500 = Color(0xFF00A544)

/**
 * colorSuccess in both dark sets, where its on-color flips to colors_grey_900.
 */
val colors_green_400 = Color(0xFF40BB72)

val colors_green_300 = Color(0xFF80D2A1)

/**
 * colorOnSuccessContainer in both dark sets.
 */
val colors_green_200 = Color(0xFFBFE8D0)

/**
 * colorSuccessContainer in both light sets.
 */
val colors_green_100 = Color(0xFFE5F5EB)

val colors_green_50 = Color(0xFFF2FAF5)

/**
 * The only token here whose alpha is not 0xFF. 0x5E is 94 of 255, about 0.37, over the same RGB as
 * colors_grey_900 (0x1D per channel). Every set uses it for colorAdjacentSubtitle, so its visible
 * shade depends on what lies behind it.
 */
val colors_grey_37 = Color(0x5E1D1D1D)

/**
 * Opaque near-black at 0x1D (29) per channel. Every grey token has equal red, green and blue. It
 * is colorSurface in both dark sets and colorOnSurfaceInverse in all four.
 */
val colors_grey_900 = Color(0xFF1D1D1D)

/**
 * Every set derives colorOverlay from this token. Changing its RGB changes all four overlays,
 * while their 0.75 alpha stays. The dark sets also read it for colorBackgroundVariant.
 */
val colors_grey_800 = Color(0xFF353535)

val colors_grey_700 = Color(0xFF4D4D4D)

val colors_grey_600 = Color(0xFF5F5F5F)

/**
 * colorNeutralHigh in all four sets, always with white on it. It is also colorOutline in both dark
 * sets.
 */
val colors_grey_500 = Color(0xFF777777)

/**
 * Only the second light set reads it, as colorOutlineHigh. The other three sets use
 * colors_grey_300 for that role.
 */
val colors_grey_400 = Color(0xFF999999)

/**
 * colorOutlineHigh in three sets and colorOutline in the second light set.
 */
val colors_grey_300 = Color(0xFFBBBBBB)

/**
 * colorNeutral in both light sets and the second light set's colorBackground. In the second dark
 * set it moves to the on-side, as colorOnNeutral and colorOnNeutralContainer.
 */
val colors_grey_200 = Color(0xFFEAEAEA)

/**
 * colorSurfaceInverse and colorBackgroundVariant in both light sets. In the first dark set it is
 * colorNeutral and colorNeutralContainer.
 */
val colors_grey_100 = Color(0xFFF1F1F1)

/**
 * colorNeutralContainer in both light sets.
 */
val colors_grey_50 = Color(0xFFF5F5F5)

/**
 * In the first light set, 500 is colorAccent, 700 colorAccentVariant and 800
 * colorOnAccentContainer. In the first dark set, 700 is colorAccentContainer, 300
 * colorAccentVariant and 900 colorOnAccentVariant.
 */
val colors_magenta_900 = Color(0xFF380516)

val colors_magenta_800 = Color(0xFF660929)

val colors_magenta_700 = Color(0xFF930E3B)

val colors_magenta_600 = Color(0xFFB51148)

val colors_magenta_500 = Color(0xFFE3165B)

/**
 * Midway between 500 and 300 channel by channel. For example, red runs 0xE3, 0xEA, 0xF1.
 */
val colors_magenta_400 = Color(0xFFEA5084)

val colors_magenta_300 = Color(0xFFF18AAD)

/**
 * colorAccent in both dark sets and colorAccentContainer in the first light set.
 */
val colors_magenta_200 = Color(0xFFF7C4D5)

val colors_magenta_100 = Color(0xFFFCE8EE)

val colors_magenta_50 = Color(0xFFFDF3F6)

/**
 * 500, 600 and 700 back the second light set's support and accent roles. 400, 700, 200 and 300
 * back the second dark set's.
 */
val colors_purple_900 = Color(0xFF1E0A26)

val colors_purple_800 = Color(0xFF280E33)

/**
 * Shared by colorAccentVariant in the second light set and by colorSupportContainer and
 * colorAccentContainer in the second dark set.
 */
val colors_purple_700 = Color(0xFF3C154D)

val colors_purple_600 = Color(0xFF501C66)

val colors_purple_500 = Color(0xFF662482)

val colors_purple_400 = Color(0xFF782A99)

val colors_purple_300 = Color(0xFF8C31B2)

/**
 * colorSupportContainer and colorAccentContainer in the second light set, and colorSupportVariant
 * in the second dark set.
 */
val colors_purple_200 = Color(0xFFBE6BE1)

val colors_purple_100 = Color(0xFFD1A1E5)

val colors_purple_50 = Color(0xFFF7E5FF)

/**
 * 500, 100 and 700 are the first light set's support roles. 400, 700 and 200 are the first dark
 * set's.
 */
val colors_green_washed_900 = Color(0xFF073633)

val colors_green_washed_800 = Color(0xFF0D625D)

/**
 * colorSupportVariant in the first light set and colorSupportContainer in the first dark set.
 */
val colors_green_washed_700 = Color(0xFF12847D)

val colors_green_washed_600 = Color(0xFF18AFA5)

val colors_green_washed_500 = Color(0xFF1EDBCF)

val colors_green_washed_400 = Color(0xFF56E4DB)

val colors_green_washed_300 = Color(0xFF8EEDE7)

val colors_green_washed_200 = Color(0xFFC6F5F2)

val colors_green_washed_100 = Color(0xFFE8FBFA)

val colors_green_washed_50 = Color(0xFFF3FDFC)

/**
 * Red stays high across the scale, from 0x8C at 900 to 0xFF at 400 and above, while green and blue
 * carry most of the change.
 */
val colors_orange_900 = Color(0xFF8C360F)

/**
 * colorOnBasicContainer and colorOnMainContainer in the second light set, and the matching
 * container roles in the second dark set.
 */
val colors_orange_800 = Color(0xFFA63F12)

val colors_orange_700 = Color(0xFFBF4915)

val colors_orange_600 = Color(0xFFD95217)

/**
 * colorAlert in the first light set, and colorBasic and colorMain in the second light set.
 */
val colors_orange_500 = Color(0xFFF25C1A)

val colors_orange_400 = Color(0xFFFF7133)

val colors_orange_300 = Color(0xFFFF834D)

val colors_orange_200 = Color(0xFFFF9566)

/**
 * colorAlert in the first dark set, with colors_grey_900 drawn on it.
 */
val colors_orange_100 = Color(0xFFFABDA3)

val colors_orange_50 = Color(0xFFFEEEE7)

/**
 * 500 is colorBasic, colorMain and colorInfo in the first light set. 300 holds colorBasic and
 * colorMain in the first dark set.
 */
val colors_blue_900 = Color(0xFF0C0E2C)

val colors_blue_800 = Color(0xFF151A50)

/**
 * colorMainVariant and colorOnInfoContainer in the first light set, and the basic and main
 * containers in the first dark set.
 */
val colors_blue_700 = Color(0xFF1F2573)

val colors_blue_600 = Color(0xFF262E8E)

val colors_blue_500 = Color(0xFF303AB2)

val colors_blue_400 = Color(0xFF636BC5)

val colors_blue_300 = Color(0xFF979CD8)

/**
 * colorInfo and both on-container roles for basic and main in the first dark set.
 */
val colors_blue_200 = Color(0xFFCBCDEB)

val colors_blue_100 = Color(0xFFEAEBF7)

val colors_blue_50 = Color(0xFFF4F4FB)

/**
 * Pure opaque black, every color channel 0x00. The steps rise to 0xD6 at 50.
 */
val colors_carbon_grey_900 = Color(0xFF000000)

/**
 * colorBackground in both dark sets, one step darker than their colors_grey_900 surface.
 */
val colors_carbon_grey_800 = Color(0xFF0D0D0D)

val colors_carbon_grey_700 = Color(0xFF262626)

val colors_carbon_grey_600 = Color(0xFF404040)

val colors_carbon_grey_500 = Color(0xFF575757)

val colors_carbon_grey_400 = Color(0xFF707070)

val colors_carbon_grey_300 = Color(0xFF8A8A8A)

val colors_carbon_grey_200 = Color(0xFFA3A3A3)

val colors_carbon_grey_100 = Color(0xFFBDBDBD)

val colors_carbon_grey_50 = Color(0xFFD6D6D6)

/**
 * This family and those below list steps from 50 upward. Only the name picks the step, so
 * declaration order has no effect.
 */
val colors_red_vibrant_50 = Color(0xFFFCEDEB)

val colors_red_vibrant_100 = Color(0xFFFDECEC)

val colors_red_vibrant_200 = Color(0xFFFACFCF)

val colors_red_vibrant_300 = Color(0xFFF49FA0)

val colors_red_vibrant_400 = Color(0xFFF07879)

/**
 * colorError in both light sets. colors_red_vibrant_400 takes the role in both dark sets.
 */
val colors_red_vibrant_500 = Color(0xFFE93E40)

val colors_red_vibrant_600 = Color(0xFFC63536)

val colors_red_vibrant_700 = Color(0xFFA32B2D)

/**
 * colorErrorContainer in both dark sets. The on-color is white in the first and
 * colors_red_vibrant_200 in the second.
 */
val colors_red_vibrant_800 = Color(0xFF691C1D)

val colors_red_vibrant_900 = Color(0xFF3A1010)

/**
 * The second light set uses 500, 100 and 700 for the info roles. The second dark set uses 400, 800
 * and 200.
 */
val colors_blue_vibrant_50 = Color(0xFFF6F6FF)

val colors_blue_vibrant_100 = Color(0xFFEEEDFE)

val colors_blue_vibrant_200 = Color(0xFFD5D3FE)

val colors_blue_vibrant_300 = Color(0xFFAAA7FC)

val colors_blue_vibrant_400 = Color(0xFF8884FB)

val colors_blue_vibrant_500 = Color(0xFF5550F9)

val colors_blue_vibrant_600 = Color(0xFF4844D4)

val colors_blue_vibrant_700 = Color(0xFF3C38AE)

val colors_blue_vibrant_800 = Color(0xFF262470)

val colors_blue_vibrant_900 = Color(0xFF15143E)

/**
 * Blue reaches 0xFF at 500 (0x1720FF) and then falls toward 900 while red and green drop to 0x00.
 */
val colors_blue_brand_50 = Color(0xFFF0F4FF)

val colors_blue_brand_100 = Color(0xFFE0E9FF)

val colors_blue_brand_200 = Color(0xFFB7CAFF)

val colors_blue_brand_300 = Color(0xFF618BFF)

val colors_blue_brand_400 = Color(0xFF474EFF)

val colors_blue_brand_500 = Color(0xFF1720FF)

val colors_blue_brand_600 = Color(0xFF0009E5)

val colors_blue_brand_700 = Color(0xFF00058A)

val colors_blue_brand_800 = Color(0xFF00035C)

val colors_blue_brand_900 = Color(0xFF00022E)

/**
 * Green is the highest channel at every step, and red falls from 0xED at 50 to 0x06 at 900.
 */
val colors_mint_50 = Color(0xFFEDFDF9)

val colors_mint_100 = Color(0xFFDAFBF3)

val colors_mint_200 = Color(0xFFBAF8E9)

val colors_mint_300 = Color(0xFF95F4DD)

val colors_mint_400 = Color(0xFF75F0D3)

val colors_mint_500 = Color(0xFF50ECC7)

val colors_mint_600 = Color(0xFF19E6B6)

val colors_mint_700 = Color(0xFF12AA87)

val colors_mint_800 = Color(0xFF0C735B)

val colors_mint_900 = Color(0xFF06372C)

/**
 * Green leads each step, from 0xFC at 50 down to 0x39 at 900.
 */
val colors_green_pale_50 = Color(0xFFF3FCF3)

val colors_green_pale_100 = Color(0xFFE7F9E6)

val colors_green_pale_200 = Color(0xFFD0F3CE)

val colors_green_pale_300 = Color(0xFFBCEEB9)

val colors_green_pale_400 = Color(0xFFA4E8A1)

val colors_green_pale_500 = Color(0xFF8DE288)

val colors_green_pale_600 = Color(0xFF55D44F)

val colors_green_pale_700 = Color(0xFF32B02B)

val colors_green_pale_800 = Color(0xFF20731C)

val colors_green_pale_900 = Color(0xFF10390E)

/**
 * Red holds 0xFF from 50 through 600, so the lighter steps differ mainly in blue.
 */
val colors_yellow_pale_50 = Color(0xFFFFFDF5)

val colors_yellow_pale_100 = Color(0xFFFFFCEB)

val colors_yellow_pale_200 = Color(0xFFFFF9D6)

val colors_yellow_pale_300 = Color(0xFFFFF6C2)

val colors_yellow_pale_400 = Color(0xFFFFF2A8)

val colors_yellow_pale_500 = Color(0xFFFFEF95)

val colors_yellow_pale_600 = Color(0xFFFFE342)

val colors_yellow_pale_700 = Color(0xFFF5D000)

val colors_yellow_pale_800 = Color(0xFFA38B00)

val colors_yellow_pale_900 = Color(0xFF292300)

/**
 * Blue is the highest channel at every step, from 0xFF at 50 down to 0x53 at 900.
 */
val colors_lila_pale_50 = Color(0xFFFCFAFF)

val colors_lila_pale_100 = Color(0xFFF5F0FE)

val colors_lila_pale_200 = Color(0xFFEBE2FE)

val colors_lila_pale_300 = Color(0xFFE1D3FD)

val colors_lila_pale_400 = Color(0xFFD7C4FD)

val colors_lila_pale_500 = Color(0xFFCFB8FC)

val colors_lila_pale_600 = Color(0xFF9462F8)

val colors_lila_pale_700 = Color(0xFF5C0FF5)

val colors_lila_pale_800 = Color(0xFF3C07A6)

val colors_lila_pale_900 = Color(0xFF1E0453)

/**
 * Red leads each step, and green drops fastest, from 0xF6 at 50 to 0x07 at 900.
 */
val colors_pink_50 = Color(0xFFFEF6FB)

val colors_pink_100 = Color(0xFFFDE8F4)

val colors_pink_200 = Color(0xFFFAD1EA)

val colors_pink_300 = Color(0xFFF8BADF)

val colors_pink_400 = Color(0xFFF5A3D4)

val colors_pink_500 = Color(0xFFF38CCA)

val colors_pink_600 = Color(0xFFEC46AA)

val colors_pink_700 = Color(0xFFD01685)

val colors_pink_800 = Color(0xFF8B0E59)

val colors_pink_900 = Color(0xFF45072C)

/**
 * Red holds 0xFF from 50 through 600 before falling to 0x6B at 900.
 */
val colors_red_pale_50 = Color(0xFFFFF5F5)

val colors_red_pale_100 = Color(0xFFFFEBEB)

val colors_red_pale_200 = Color(0xFFFFD6D8)

val colors_red_pale_300 = Color(0xFFFFB8BA)

val colors_red_pale_400 = Color(0xFFFF999C)

val colors_red_pale_500 = Color(0xFFFF676B)

val colors_red_pale_600 = Color(0xFFFF474E)

val colors_red_pale_700 = Color(0xFFF50008)

val colors_red_pale_800 = Color(0xFFCC0007)

val colors_red_pale_900 = Color(0xFF6B0004)

/**
 * Red leads each step. At 500 the channels are 0xA4, 0x60 and 0x50.
 */
val colors_brown_50 = Color(0xFFFAF6F5)

val colors_brown_100 = Color(0xFFF3E9E7)

val colors_brown_200 = Color(0xFFE6D0CC)

val colors_brown_300 = Color(0xFFD7B4AD)

val colors_brown_400 = Color(0xFFC38F84)

val colors_brown_500 = Color(0xFFA46050)

val colors_brown_600 = Color(0xFF905446)

val colors_brown_700 = Color(0xFF7F4A3E)

val colors_brown_800 = Color(0xFF452821)

val colors_brown_900 = Color(0xFF452821)

val colors_pale_50_2 = Color(0xFFFFFDFA)

val colors_pale_100_2 = Color(0xFFFFFDFA)

val colors_pale_200_2 = Color(0xFFFFFDFA)

val colors_pale_300_2 = Color(0xFFFFFCF5)

val colors_pale_400_2 = Color(0xFFFFF9EB)

val colors_pale_500_2 = Color(0xFFFFF8E9)

val colors_pale_600_2 = Color(0xFFFFDD94)

/**
 * Red stays 0xFF while green and blue fall to 0xBB and 0x29. Blue goes to 0x00 at the next two
 * steps.
 */
val colors_pale_700_2 = Color(0xFFFFBB29)

val colors_pale_800_2 = Color(0xFFE09900)

val colors_pale_900_2 = Color(0xFF704D00)

/**
 * Light set. Every set in this file passes the same 57 roles by name, so argument order carries no
 * meaning. Most roles come in pairs: a color such as colorBasic or colorSuccessContainer, and an
 * on-prefixed color for what is drawn over it. Changing one side of a
 * pair without checking the other can lower contrast. For colorOverlay, copy(0.75f) sets alpha to
 * 0.75, about 0xBF (191 of
 * 255). It does not touch colors_grey_800, because copy returns a new Color.
 */
val lantevexLightColors = REColorsToken(
    colorBasic = colors_blue_500,
    colorOnBasic = colors_basics_white,
    colorBasicContainer = colors_blue_100,
    colorOnBasicContainer = colors_grey_900,
    colorOnBackground = colors_grey_900,
    colorSurface = colors_basics_white,
    colorOnSurface = colors_grey_900,
    colorBackground = colors_basics_white,
    colorOutline = colors_grey_200,
    colorOverlay = colors_grey_800.copy(0.75f),
    colorOnOverlay = colors_basics_white,
    colorMain = colors_blue_500,
    colorOnMain = colors_basics_white,
    colorMainContainer = colors_blue_100,
    colorOnMainContainer = colors_grey_900,
    colorMainVariant = colors_blue_700,
    colorOnMainVariant = colors_basics_white,
    colorSupport = colors_green_washed_500,
    colorOnSupport = colors_grey_800,
    colorSupportContainer = colors_green_washed_100,
    colorOnSupportContainer = colors_grey_900,
    colorSupportVariant = colors_green_washed_700,
    colorOnSupportVariant = colors_basics_white,
    colorSuccess = colors_green_600,
    colorOnSuccess = colors_basics_white,
    colorAlert = colors_orange_500,
    colorOnAlert = colors_grey_900,
    colorError = colors_red_vibrant_500,
    colorOnError = colors_basics_white,
    colorInfo = colors_blue_500,
    colorOnInfo = colors_basics_white,
    colorSuccessContainer = colors_green_100,
    colorOnSuccessContainer = colors_green_700,
    colorAlertContainer = colors_orange_50,
    colorOnAlertContainer = colors_orange_900,
    colorErrorContainer = colors_red_vibrant_100,
    colorOnErrorContainer = colors_red_vibrant_700,
    colorInfoContainer = colors_blue_100,
    colorOnInfoContainer = colors_blue_700,
    colorNeutral = colors_grey_200,
    colorOnNeutral = colors_grey_700,
    colorNeutralHigh = colors_grey_500,
    colorOnNeutralHigh = colors_basics_white,
    colorAccent = colors_magenta_500,
    colorOnAccent = colors_basics_white,
    colorAccentContainer = colors_magenta_200,
    colorOnAccentVariant = colors_basics_white,
    colorOnAccentContainer = colors_magenta_800,
    colorAccentVariant = colors_magenta_700,
    colorOutlineHigh = colors_grey_300,
    colorSurfaceInverse = colors_grey_100,
    colorOnSurfaceInverse = colors_grey_900,
    colorBackgroundVariant = colors_grey_100,
    colorOnBackgroundVariant = colors_grey_900,
    colorOnNeutralContainer = colors_grey_700,
    colorNeutralContainer = colors_grey_50,
    colorAdjacentSubtitle = colors_grey_37,
)

/**
 * Dark counterpart of the set above, with the same roles. Surfaces that are light there are mostly
 * darker here, and their on-colors lighter. For example, colorSuccessContainer moves from
 * colors_green_100 to colors_green_800, and colorOnSuccessContainer from colors_green_700 to
 * colors_green_200. Several roles keep the light value, among them colorOnMainVariant,
 * colorOnOverlay, colorOnNeutralHigh, colorOverlay, colorOnNeutral, colorOnNeutralContainer and
 * colorAdjacentSubtitle. Editing the tokens behind those roles therefore changes both modes
 * together.
 */
val lantevexDarkColors = REColorsToken(
    colorBasic = colors_blue_300,
    colorOnBasic = colors_grey_900,
    colorBasicContainer = colors_blue_700,
    colorOnBasicContainer = colors_blue_200,
    colorOnBackground = colors_basics_white,
    colorSurface = colors_grey_900,
    colorOnSurface = colors_basics_white,
    colorBackground = colors_carbon_grey_800,
    colorOutline = colors_grey_500,
    colorOverlay = colors_grey_800.copy(0.75f),
    colorOnOverlay = colors_basics_white,
    colorMain = colors_blue_300,
    colorOnMain = colors_grey_900,
    colorMainContainer = colors_blue_700,
    colorOnMainContainer = colors_blue_200,
    colorMainVariant = colors_blue_400,
    colorOnMainVariant = colors_basics_white,
    colorSupport = colors_green_washed_400,
    colorOnSupport = colors_grey_900,
    colorSupportContainer = colors_green_washed_700,
    colorOnSupportContainer = colors_basics_white,
    colorSupportVariant = colors_green_washed_200,
    colorOnSupportVariant = colors_grey_900,
    colorSuccess = colors_green_400,
    colorOnSuccess = colors_grey_900,
    colorAlert = colors_orange_100,
    colorOnAlert = colors_grey_900,
    colorError = colors_red_vibrant_400,
    colorOnError = colors_grey_900,
    colorInfo = colors_blue_200,
    colorOnInfo = colors_grey_900,
    colorSuccessContainer = colors_green_800,
    colorOnSuccessContainer = colors_green_200,
    colorAlertContainer = colors_orange_700,
    colorOnAlertContainer = colors_basics_white,
    colorErrorContainer = colors_red_vibrant_800,
    colorOnErrorContainer = colors_basics_white,
    colorInfoContainer = colors_blue_400,
    colorOnInfoContainer = colors_basics_white,
    colorNeutral = colors_grey_100,
    colorOnNeutral = colors_grey_700,
    colorNeutralHigh = colors_grey_500,
    colorOnNeutralHigh = colors_basics_white,
    colorAccent = colors_magenta_200,
    colorOnAccent = colors_basics_white,
    colorAccentContainer = colors_magenta_700,
    colorOnAccentVariant = colors_magenta_900,
    colorOnAccentContainer = colors_basics_white,
    colorAccentVariant = colors_magenta_300,
    colorOutlineHigh = colors_grey_300,
    colorSurfaceInverse = colors_basics_white,
    colorOnSurfaceInverse = colors_grey_900,
    colorBackgroundVariant = colors_grey_800,
    colorOnBackgroundVariant = colors_basics_white,
    colorOnNeutralContainer = colors_grey_700,
    colorNeutralContainer = colors_grey_100,
    colorAdjacentSubtitle = colors_grey_37,
)

/**
 * Second light set. It draws on the orange, purple and vibrant-blue families where the first light
 * set uses blue and green-washed. Its grey-based roles (colorOnBackground, colorNeutral,
 * colorSurfaceInverse, colorOnNeutralContainer, colorAdjacentSubtitle) match the first light set,
 * so a grey token change affects both light sets alike.
 */
val habitacliaLightColors = REColorsToken(
    colorBasic = colors_orange_500,
    colorOnBasic = colors_basics_white,
    colorBasicContainer = colors_orange_50,
    colorOnBasicContainer = colors_orange_800,
    colorOnBackground = colors_grey_900,
    colorSurface = colors_basics_white,
    colorOnSurface = colors_grey_900,
    colorBackground = colors_grey_200,
    colorOutline = colors_grey_300,
    colorOverlay = colors_grey_800.copy(0.75f),
    colorOnOverlay = colors_basics_white,
    colorMain = colors_orange_500,
    colorOnMain = colors_basics_white,
    colorMainContainer = colors_orange_50,
    colorOnMainContainer = colors_orange_800,
    colorMainVariant = colors_orange_700,
    colorOnMainVariant = colors_basics_white,
    colorSupport = colors_purple_500,
    colorOnSupport = colors_basics_white,
    colorSupportContainer = colors_purple_200,
    colorOnSupportContainer = colors_purple_800,
    colorSupportVariant = colors_purple_600,
    colorOnSupportVariant = colors_basics_white,
    colorSuccess = colors_green_500,
    colorOnSuccess = colors_basics_white,
    colorAlert = colors_yellow_500,
    colorOnAlert = colors_grey_900,
    colorError = colors_red_vibrant_500,
    colorOnError = colors_basics_white,
    colorInfo = colors_blue_vibrant_500,
    colorOnInfo = colors_basics_white,
    colorSuccessContainer = colors_green_100,
    colorOnSuccessContainer = colors_green_700,
    colorAlertContainer = colors_yellow_100,
    colorOnAlertContainer = colors_yellow_800,
    colorErrorContainer = colors_red_vibrant_100,
    colorOnErrorContainer = colors_red_vibrant_700,
    colorInfoContainer = colors_blue_vibrant_100,
    colorOnInfoContainer = colors_blue_vibrant_700,
    colorNeutral = colors_grey_200,
    colorOnNeutral = colors_grey_700,
    colorNeutralHigh = colors_grey_500,
    colorOnNeutralHigh = colors_basics_white,
    colorAccent = colors_purple_600,
    colorOnAccent = colors_basics_white,
    colorAccentContainer = colors_purple_200,
    colorOnAccentVariant = colors_basics_white,
    colorOnAccentContainer = colors_basics_white,
    colorAccentVariant = colors_purple_700,
    colorOutlineHigh = colors_grey_400,
    colorSurfaceInverse = colors_grey_100,
    colorOnSurfaceInverse = colors_grey_900,
    colorBackgroundVariant = colors_grey_100,
    colorOnBackgroundVariant = colors_grey_900,
    colorOnNeutralContainer = colors_grey_700,
    colorNeutralContainer = colors_grey_50,
    colorAdjacentSubtitle = colors_grey_37,
)

/**
 * Dark counterpart of the set above. Unlike the first dark set, it darkens colorNeutral to
 * colors_grey_800 with colorOnNeutral colors_grey_200, and it swaps colorOnNeutralContainer and
 * colorNeutralContainer to colors_grey_200 over colors_grey_800. A change to those grey tokens
 * therefore lands differently
 * in the two dark sets.
 */
val habitacliaDarkColors = REColorsToken(
    colorBasic = colors_orange_300,
    colorOnBasic = colors_grey_900,
    colorBasicContainer = colors_orange_800,
    colorOnBasicContainer = colors_orange_200,
    colorOnBackground = colors_basics_white,
    colorSurface = colors_grey_900,
    colorOnSurface = colors_basics_white,
    colorBackground = colors_carbon_grey_800,
    colorOutline = colors_grey_500,
    colorOverlay = colors_grey_800.copy(0.75f),
    colorOnOverlay = colors_basics_white,
    colorMain = colors_orange_300,
    colorOnMain = colors_grey_900,
    colorMainContainer = colors_orange_800,
    colorOnMainContainer = colors_orange_200,
    colorMainVariant = colors_orange_400,
    colorOnMainVariant = colors_basics_white,
    colorSupport = colors_purple_400,
    colorOnSupport = colors_grey_900,
    colorSupportContainer = colors_purple_700,
    colorOnSupportContainer = colors_basics_white,
    colorSupportVariant = colors_purple_200,
    colorOnSupportVariant = colors_grey_900,
    colorSuccess = colors_green_400,
    colorOnSuccess = colors_grey_900,
    colorAlert = colors_yellow_400,
    colorOnAlert = colors_grey_900,
    colorError = colors_red_vibrant_400,
    colorOnError = colors_grey_900,
    colorInfo = colors_blue_vibrant_400,
    colorOnInfo = colors_grey_900,
    colorSuccessContainer = colors_green_800,
    colorOnSuccessContainer = colors_green_200,
    colorAlertContainer = colors_yellow_800,
    colorOnAlertContainer = colors_yellow_200,
    colorErrorContainer = colors_red_vibrant_800,
    colorOnErrorContainer = colors_red_vibrant_200,
    colorInfoContainer = colors_blue_vibrant_800,
    colorOnInfoContainer = colors_blue_vibrant_200,
    colorNeutral = colors_grey_800,
    colorOnNeutral = colors_grey_200,
    colorNeutralHigh = colors_grey_500,
    colorOnNeutralHigh = colors_basics_white,
    colorAccent = colors_magenta_200,
    colorOnAccent = colors_basics_white,
    colorAccentContainer = colors_purple_700,
    colorOnAccentVariant = colors_purple_900,
    colorOnAccentContainer = colors_basics_white,
    colorAccentVariant = colors_purple_300,
    colorOutlineHigh = colors_grey_300,
    colorSurfaceInverse = colors_basics_white,
    colorOnSurfaceInverse = colors_grey_900,
    colorBackgroundVariant = colors_grey_800,
    colorOnBackgroundVariant = colors_basics_white,
    colorOnNeutralContainer = colors_grey_200,
    colorNeutralContainer = colors_grey_800,
    colorAdjacentSubtitle = colors_grey_37,
)
