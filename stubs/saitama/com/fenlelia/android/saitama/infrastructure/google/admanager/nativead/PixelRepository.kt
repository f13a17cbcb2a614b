/*
 * Stand-in for the Saitama advertising SDK's PixelRepository (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.infrastructure.google.admanager.nativead

interface PixelRepository
