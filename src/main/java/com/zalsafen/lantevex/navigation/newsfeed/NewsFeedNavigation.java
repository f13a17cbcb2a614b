/*
 * Interface with no methods, so implementing it adds no behavior.
 */
package com.zalsafen.lantevex.navigation.newsfeed;

public interface NewsFeedNavigation {
}
