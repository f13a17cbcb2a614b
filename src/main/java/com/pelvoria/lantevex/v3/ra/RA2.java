package com.pelvoria.lantevex.v3.ra;

import com.pelvoria.lantevex.v5.ra.raModule.view.AugmentedRealityActivity;

/**
 * The radar screen that the old menus open (their "radar" entry starts it, and they check whether it
 * is the screen on show). It is the augmented reality screen of v5, under the name the menus use.
 */
public class RA2 extends AugmentedRealityActivity {
}
