/*
 * Declares MainLauncherImpl as a MainLauncher that defines no members of its own.
 */
package com.zalsafen.lantevex.app.view.navigation

import com.zalsafen.lantevex.navigation.app.MainLauncher

internal class MainLauncherImpl : MainLauncher {

}
