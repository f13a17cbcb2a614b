/*
 * Final, empty implementation of NewsFeedNavigation; it adds no members of its own.
 */
package com.pelvoria.lantevex.v5.newsfeed.navigation;

import com.zalsafen.lantevex.navigation.newsfeed.NewsFeedNavigation;

public final class NewsFeedNavigationImpl implements NewsFeedNavigation {
}
