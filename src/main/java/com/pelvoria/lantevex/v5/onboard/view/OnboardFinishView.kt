/*
 * Marker interface with no members, implemented by the onboarding finish activity.
 */
package com.pelvoria.lantevex.v5.onboard.view

interface OnboardFinishView
