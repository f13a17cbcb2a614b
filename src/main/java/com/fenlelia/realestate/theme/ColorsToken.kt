package com.fenlelia.realestate.theme

import androidx.compose.ui.graphics.Color

/**
 * Each value is 0xAARRGGBB, and the top byte is alpha, so 0xFF makes a color fully opaque. A
 * literal written without that byte, such as 0x555555, has alpha 0 and draws nothing. The palette
 * sets at the bottom refer to these tokens by name, so renaming a step means updating every set
 * that uses it.
 */
val colors_basics_black_2 = Color(0xFF555555)

val colors_basics_black_1 = Color(0xFF3C3D48)

val colors_basics_white = Color(0xFFFFFFFF)

val colors_yellow_900 = Color(0xFF514A23)

val colors_yellow_800 = Color(0xFF5E562A)

val colors_yellow_700 = Color(0xFF857323)

val colors_yellow_600 = Color(0xFFD4AE14)

val colors_yellow_500 = Color(0xFFF1C40F)

val colors_yellow_400 = Color(0xFFF5D657)

val colors_yellow_300 = Color(0xFFF8E287)

val colors_yellow_200 = Color(0xFFFCF0C3)

val colors_yellow_100 = Color(0xFFFEF9E7)

val colors_yellow_50 = Color(0xFFFEFCF3)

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

val colors_green_900 = Color(0xFF002810)

val colors_green_800 = Color(0xFF004A1E)

val colors_green_700 = Color(0xFF006B2C)

val colors_green_600 = Color(0xFF008436)

val colors_green_500 = Color(0xFF00A544)

val colors_green_400 = Color(0xFF40BB72)

val colors_green_300 = Color(0xFF80D2A1)

val colors_green_200 = Color(0xFFBFE8D0)

val colors_green_100 = Color(0xFFE5F5EB)

val colors_green_50 = Color(0xFFF2FAF5)

/**
 * This is the only translucent token in the file. Its alpha 0x5E is 94 of 255, about 37%, over the
 * same RGB as colors_grey_900. All four palette sets use it for onElementBg, so changing it alters
 * every theme at once.
 */
val colors_grey_37 = Color(0x5E1D1D1D)

val colors_grey_900 = Color(0xFF1D1D1D)

val colors_grey_800 = Color(0xFF353535)

val colors_grey_700 = Color(0xFF4D4D4D)

val colors_grey_600 = Color(0xFF5F5F5F)

val colors_grey_500 = Color(0xFF777777)

val colors_grey_400 = Color(0xFF999999)

val colors_grey_300 = Color(0xFFBBBBBB)

val colors_grey_200 = Color(0xFFEAEAEA)

val colors_grey_100 = Color(0xFFF1F1F1)

val colors_grey_50 = Color(0xFFF5F5F5)

val colors_magenta_900 = Color(0xFF380516)

val colors_magenta_800 = Color(0xFF660929)

val colors_magenta_700 = Color(0xFF930E3B)

val colors_magenta_600 = Color(0xFFB51148)

val colors_magenta_500 = Color(0xFFE3165B)

val colors_magenta_400 = Color(0xFFEA5084)

val colors_magenta_300 = Color(0xFFF18AAD)

val colors_magenta_200 = Color(0xFFF7C4D5)

val colors_magenta_100 = Color(0xFFFCE8EE)

val colors_magenta_50 = Color(0xFFFDF3F6)

val colors_purple_900 = Color(0xFF1E0A26)

val colors_purple_800 = Color(0xFF280E33)

val colors_purple_700 = Color(0xFF3C154D)

val colors_purple_600 = Color(0xFF501C66)

val colors_purple_500 = Color(0xFF662482)

val colors_purple_400 = Color(0xFF782A99)

val colors_purple_300 = Color(0xFF8C31B2)

val colors_purple_200 = Color(0xFFBE6BE1)

val colors_purple_100 = Color(0xFFD1A1E5)

val colors_purple_50 = Color(0xFFF7E5FF)

val colors_green_washed_900 = Color(0xFF073633)

val colors_green_washed_800 = Color(0xFF0D625D)

val colors_green_washed_700 = Color(0xFF12847D)

val colors_green_washed_600 = Color(0xFF18AFA5)

val colors_green_washed_500 = Color(0xFF1EDBCF)

val colors_green_washed_400 = Color(0xFF56E4DB)

val colors_green_washed_300 = Color(0xFF8EEDE7)

val colors_green_washed_200 = Color(0xFFC6F5F2)

val colors_green_washed_100 = Color(0xFFE8FBFA)

val colors_green_washed_50 = Color(0xFFF3FDFC)

val colors_orange_900 = Color(0xFF8C360F)

val colors_orange_800 = Color(0xFFA63F12)

val colors_orange_700 = Color(0xFFBF4915)

val colors_orange_600 = Color(0xFFD95217)

val colors_orange_500 = Color(0xFFF25C1A)

val colors_orange_400 = Color(0xFFFF7133)

val colors_orange_300 = Color(0xFFFF834D)

val colors_orange_200 = Color(0xFFFF9566)

val colors_orange_100 = Color(0xFFFABDA3)

val colors_orange_50 = Color(0xFFFEEEE7)

val colors_blue_900 = Color(0xFF0C0E2C)

val colors_blue_800 = Color(0xFF151A50)

val colors_blue_700 = Color(0xFF1F2573)

val colors_blue_600 = Color(0xFF262E8E)

val colors_blue_500 = Color(0xFF303AB2)

val colors_blue_400 = Color(0xFF636BC5)

val colors_blue_300 = Color(0xFF979CD8)

val colors_blue_200 = Color(0xFFCBCDEB)

val colors_blue_100 = Color(0xFFEAEBF7)

val colors_blue_50 = Color(0xFFF4F4FB)

val colors_carbon_grey_900 = Color(0xFF000000)

val colors_carbon_grey_800 = Color(0xFF0D0D0D)

val colors_carbon_grey_700 = Color(0xFF262626)

val colors_carbon_grey_600 = Color(0xFF404040)

val colors_carbon_grey_500 = Color(0xFF575757)

val colors_carbon_grey_400 = Color(0xFF707070)

val colors_carbon_grey_300 = Color(0xFF8A8A8A)

val colors_carbon_grey_200 = Color(0xFFA3A3A3)

val colors_carbon_grey_100 = Color(0xFFBDBDBD)

val colors_carbon_grey_50 = Color(0xFFD6D6D6)

val colors_red_vibrant_50 = Color(0xFFFCEDEB)

val colors_red_vibrant_100 = Color(0xFFFDECEC)

val colors_red_vibrant_200 = Color(0xFFFACFCF)

val colors_red_vibrant_300 = Color(0xFFF49FA0)

val colors_red_vibrant_400 = Color(0xFFF07879)

val colors_red_vibrant_500 = Color(0xFFE93E40)

val colors_red_vibrant_600 = Color(0xFFC63536)

val colors_red_vibrant_700 = Color(0xFFA32B2D)

val colors_red_vibrant_800 = Color(0xFF691C1D)

val colors_red_vibrant_900 = Color(0xFF3A1010)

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

val colors_pale_700_2 = Color(0xFFFFBB29)

val colors_pale_800_2 = Color(0xFFE09900)

val colors_pale_900_2 = Color(0xFF704D00)

/**
 * Light set. Every set in this file passes the same 57 roles by name, so argument order carries no
 * meaning. Most roles come in pairs: a surface such as background, ctaBtn or badgeSold, and an
 * on-prefixed color for what is drawn over it. Changing one side of a pair without checking the
 * other can lower contrast. For onScreenBody, copy(0.75f) sets alpha to 0.75, about 0xBF (191 of
 * 255). It does not touch colors_grey_800, because copy returns a new Color.
 */
val lantevexLightColors = REColorsToken(
    background = colors_blue_500,
    onBackground = colors_basics_white,
    backgroundAlt = colors_blue_100,
    onBackgroundAlt = colors_grey_900,
    screen = colors_grey_900,
    onScreen = colors_basics_white,
    screenTitle = colors_grey_900,
    onScreenTitle = colors_basics_white,
    screenBody = colors_grey_200,
    onScreenBody = colors_grey_800.copy(0.75f),
    screenCard = colors_basics_white,
    onScreenCard = colors_blue_500,
    inputBg = colors_basics_white,
    onInput = colors_blue_100,
    onInputHighlighted = colors_grey_900,
    onInputHint = colors_blue_700,
    cardBg = colors_basics_white,
    onCard = colors_green_washed_500,
    cardTextAlt = colors_grey_800,
    cardBgAlt = colors_green_washed_100,
    onCardAlt = colors_grey_900,
    onCardAltHighlighted = colors_green_washed_700,
    borderHighlighted = colors_basics_white,
    onBorderHighlighted = colors_green_600,
    onMap = colors_basics_white,
    positive = colors_orange_500,
    onPositive = colors_grey_900,
    negative = colors_red_vibrant_500,
    onNegative = colors_basics_white,
    accent = colors_blue_500,
    onAccent = colors_basics_white,
    ctaBtn = colors_green_100,
    onCtaBtn = colors_green_700,
    ctaBtnAlt = colors_orange_50,
    onCtaBtnAlt = colors_orange_900,
    ctaBtnDestructive = colors_red_vibrant_100,
    onCtaBtnDestructive = colors_red_vibrant_700,
    ctaBtnActionable = colors_blue_100,
    onCtaBtnActionable = colors_blue_700,
    shadeBtn = colors_grey_200,
    onShadeBtn = colors_grey_700,
    onShadeBtnHighlighted = colors_grey_500,
    badgeNone = colors_basics_white,
    onBadgeNone = colors_magenta_500,
    badgeSold = colors_basics_white,
    onBadgeSold = colors_magenta_200,
    badgeReserved = colors_basics_white,
    onBadgeReserved = colors_magenta_800,
    badgeUnavailable = colors_magenta_700,
    onBadgeUnavailable = colors_grey_300,
    cardTitle = colors_grey_100,
    onCardTitle = colors_grey_900,
    cardDescription = colors_grey_100,
    onCardDescription = colors_grey_900,
    cardRibbon = colors_grey_700,
    onCardRibbon = colors_grey_50,
    onElementBg = colors_grey_37,
)

/**
 * Dark counterpart of the set above, with the same roles. Surfaces that are light there are mostly
 * darker here, and their on-colors lighter. For example, ctaBtn moves from colors_green_100 to
 * colors_green_800, and onCtaBtn from colors_green_700 to colors_green_200. Several roles keep the
 * light value, among them cardBg, screenCard, badgeNone, onScreenBody, onShadeBtn, cardRibbon and
 * onElementBg. Editing the tokens behind those roles therefore changes both modes together.
 */
val lantevexDarkColors = REColorsToken(
    background = colors_blue_300,
    onBackground = colors_grey_900,
    backgroundAlt = colors_blue_700,
    onBackgroundAlt = colors_blue_200,
    screen = colors_grey_800,
    onScreen = colors_grey_900,
    screenTitle = colors_basics_white,
    onScreenTitle = colors_carbon_grey_800,
    screenBody = colors_grey_500,
    onScreenBody = colors_grey_800.copy(0.75f),
    screenCard = colors_basics_white,
    onScreenCard = colors_blue_300,
    inputBg = colors_grey_900,
    onInput = colors_blue_700,
    onInputHighlighted = colors_blue_200,
    onInputHint = colors_blue_400,
    cardBg = colors_basics_white,
    onCard = colors_green_washed_400,
    cardTextAlt = colors_grey_900,
    cardBgAlt = colors_green_washed_700,
    onCardAlt = colors_basics_white,
    onCardAltHighlighted = colors_green_washed_200,
    borderHighlighted = colors_grey_900,
    onBorderHighlighted = colors_green_400,
    onMap = colors_grey_900,
    positive = colors_orange_100,
    onPositive = colors_grey_900,
    negative = colors_red_vibrant_400,
    onNegative = colors_grey_900,
    accent = colors_blue_200,
    onAccent = colors_grey_900,
    ctaBtn = colors_green_800,
    onCtaBtn = colors_green_200,
    ctaBtnAlt = colors_orange_700,
    onCtaBtnAlt = colors_basics_white,
    ctaBtnDestructive = colors_red_vibrant_800,
    onCtaBtnDestructive = colors_basics_white,
    ctaBtnActionable = colors_blue_400,
    onCtaBtnActionable = colors_basics_white,
    shadeBtn = colors_grey_100,
    onShadeBtn = colors_grey_700,
    onShadeBtnHighlighted = colors_grey_500,
    badgeNone = colors_basics_white,
    onBadgeNone = colors_magenta_200,
    badgeSold = colors_basics_white,
    onBadgeSold = colors_magenta_700,
    badgeReserved = colors_magenta_900,
    onBadgeReserved = colors_basics_white,
    badgeUnavailable = colors_magenta_300,
    onBadgeUnavailable = colors_grey_300,
    cardTitle = colors_basics_white,
    onCardTitle = colors_grey_900,
    cardDescription = colors_grey_800,
    onCardDescription = colors_grey_800,
    cardRibbon = colors_grey_700,
    onCardRibbon = colors_grey_100,
    onElementBg = colors_grey_37,
)

/**
 * Second light set. It draws on the orange, purple and vibrant-blue families where the first light
 * set uses blue and green-washed. Its grey-based roles (screen, shadeBtn, cardTitle, cardRibbon,
 * onElementBg) match the first light set, so a grey token change affects both light sets alike.
 */
val habitacliaLightColors = REColorsToken(
    background = colors_orange_500,
    onBackground = colors_basics_white,
    backgroundAlt = colors_orange_50,
    onBackgroundAlt = colors_orange_800,
    screen = colors_grey_900,
    onScreen = colors_basics_white,
    screenTitle = colors_grey_900,
    onScreenTitle = colors_grey_200,
    screenBody = colors_grey_300,
    onScreenBody = colors_grey_800.copy(0.75f),
    screenCard = colors_basics_white,
    onScreenCard = colors_orange_500,
    inputBg = colors_basics_white,
    onInput = colors_orange_50,
    onInputHighlighted = colors_orange_800,
    onInputHint = colors_orange_700,
    cardBg = colors_basics_white,
    onCard = colors_purple_500,
    cardTextAlt = colors_basics_white,
    cardBgAlt = colors_purple_200,
    onCardAlt = colors_purple_800,
    onCardAltHighlighted = colors_purple_600,
    borderHighlighted = colors_basics_white,
    onBorderHighlighted = colors_green_500,
    onMap = colors_basics_white,
    positive = colors_yellow_500,
    onPositive = colors_grey_900,
    negative = colors_red_vibrant_500,
    onNegative = colors_basics_white,
    accent = colors_blue_vibrant_500,
    onAccent = colors_basics_white,
    ctaBtn = colors_green_100,
    onCtaBtn = colors_green_700,
    ctaBtnAlt = colors_yellow_100,
    onCtaBtnAlt = colors_yellow_800,
    ctaBtnDestructive = colors_red_vibrant_100,
    onCtaBtnDestructive = colors_red_vibrant_700,
    ctaBtnActionable = colors_blue_vibrant_100,
    onCtaBtnActionable = colors_blue_vibrant_700,
    shadeBtn = colors_grey_200,
    onShadeBtn = colors_grey_700,
    onShadeBtnHighlighted = colors_grey_500,
    badgeNone = colors_basics_white,
    onBadgeNone = colors_purple_600,
    badgeSold = colors_basics_white,
    onBadgeSold = colors_purple_200,
    badgeReserved = colors_basics_white,
    onBadgeReserved = colors_basics_white,
    badgeUnavailable = colors_purple_700,
    onBadgeUnavailable = colors_grey_400,
    cardTitle = colors_grey_100,
    onCardTitle = colors_grey_900,
    cardDescription = colors_grey_100,
    onCardDescription = colors_grey_900,
    cardRibbon = colors_grey_700,
    onCardRibbon = colors_grey_50,
    onElementBg = colors_grey_37,
)

/**
 * Dark counterpart of the set above. Unlike the first dark set, it darkens shadeBtn to
 * colors_grey_800 with onShadeBtn colors_grey_200, and it swaps cardRibbon and onCardRibbon to
 * colors_grey_200 over colors_grey_800. A change to those grey tokens therefore lands differently
 * in the two dark sets.
 */
val habitacliaDarkColors = REColorsToken(
    background = colors_orange_300,
    onBackground = colors_grey_900,
    backgroundAlt = colors_orange_800,
    onBackgroundAlt = colors_orange_200,
    screen = colors_grey_800,
    onScreen = colors_grey_900,
    screenTitle = colors_basics_white,
    onScreenTitle = colors_carbon_grey_800,
    screenBody = colors_grey_500,
    onScreenBody = colors_grey_800.copy(0.75f),
    screenCard = colors_basics_white,
    onScreenCard = colors_orange_300,
    inputBg = colors_grey_900,
    onInput = colors_orange_800,
    onInputHighlighted = colors_orange_200,
    onInputHint = colors_orange_400,
    cardBg = colors_basics_white,
    onCard = colors_purple_400,
    cardTextAlt = colors_grey_900,
    cardBgAlt = colors_purple_700,
    onCardAlt = colors_basics_white,
    onCardAltHighlighted = colors_purple_200,
    borderHighlighted = colors_grey_900,
    onBorderHighlighted = colors_green_400,
    onMap = colors_grey_900,
    positive = colors_yellow_400,
    onPositive = colors_grey_900,
    negative = colors_red_vibrant_400,
    onNegative = colors_grey_900,
    accent = colors_blue_vibrant_400,
    onAccent = colors_grey_900,
    ctaBtn = colors_green_800,
    onCtaBtn = colors_green_200,
    ctaBtnAlt = colors_yellow_800,
    onCtaBtnAlt = colors_yellow_200,
    ctaBtnDestructive = colors_red_vibrant_800,
    onCtaBtnDestructive = colors_red_vibrant_200,
    ctaBtnActionable = colors_blue_vibrant_800,
    onCtaBtnActionable = colors_blue_vibrant_200,
    shadeBtn = colors_grey_800,
    onShadeBtn = colors_grey_200,
    onShadeBtnHighlighted = colors_grey_500,
    badgeNone = colors_basics_white,
    onBadgeNone = colors_magenta_200,
    badgeSold = colors_basics_white,
    onBadgeSold = colors_purple_700,
    badgeReserved = colors_purple_900,
    onBadgeReserved = colors_basics_white,
    badgeUnavailable = colors_purple_300,
    onBadgeUnavailable = colors_grey_300,
    cardTitle = colors_basics_white,
    onCardTitle = colors_grey_900,
    cardDescription = colors_grey_800,
    onCardDescription = colors_grey_800,
    cardRibbon = colors_grey_200,
    onCardRibbon = colors_grey_800,
    onElementBg = colors_grey_37,
)
