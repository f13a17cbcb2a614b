/*
 * Maps the suggestion screen's three destinations (map, property list and commuting-time form)
 * onto their navigation helpers, each started from the one activity given at construction, so
 * every call opens its screen from that activity.
 */
package com.zalsafen.lantevex.suggest.view.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeLauncher
import com.zalsafen.lantevex.navigation.map.MapNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigator

class SuggestInstalledNavigator(
  private val activity: Activity,
  private val mapNavigation: MapNavigation,
  private val propertiesListNavigation: PropertiesListNavigation,
  private val commutingTimeLauncher: CommutingTimeLauncher
) : SuggestNavigator {

  override fun goToMap() = mapNavigation.startFrom(activity)

  override fun goToProperties() = propertiesListNavigation.startFrom(activity)

  override fun goToCommutingForm() = commutingTimeLauncher.startFrom(activity)
}
