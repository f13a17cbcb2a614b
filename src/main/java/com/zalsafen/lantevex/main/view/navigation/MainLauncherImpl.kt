/*
 * Declares MainLauncherImpl as a MainLauncher implementation with no members of its own.
 */
package com.zalsafen.lantevex.main.view.navigation

import com.zalsafen.lantevex.navigation.app.MainLauncher

class MainLauncherImpl : MainLauncher
