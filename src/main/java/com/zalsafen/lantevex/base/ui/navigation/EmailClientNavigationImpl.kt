/*
 * Declares EmailClientNavigationImpl as an EmailClientNavigation that adds no members of its own.
 */
package com.zalsafen.lantevex.base.ui.navigation

import com.zalsafen.lantevex.navigation.common.EmailClientNavigation

internal class EmailClientNavigationImpl : EmailClientNavigation {

}
