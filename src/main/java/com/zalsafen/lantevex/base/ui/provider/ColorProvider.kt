package com.zalsafen.lantevex.base.ui.provider

/**
 * Bound in baseUiModule to AndroidResourcesColorProvider.
 */
interface ColorProvider {

}
