/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.view.adapter.provider;

/** A listed product that tells whether its row shows the advertising label. */
public interface HasBannerLabel {
    Boolean hasBannerLabel();
}
