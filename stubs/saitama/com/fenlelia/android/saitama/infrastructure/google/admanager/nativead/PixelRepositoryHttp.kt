/*
 * Stand-in for the Saitama advertising SDK's PixelRepositoryHttp (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.infrastructure.google.admanager.nativead

import okhttp3.OkHttpClient

/** Sends no pixel: no ad is ever shown, so there is nothing to count. */
class PixelRepositoryHttp(private val client: OkHttpClient) : PixelRepository
