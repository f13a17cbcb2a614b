/*
 * Declares PropertyAssessmentUriBuilder, a class with no members.
 */
package com.zalsafen.lantevex.property.ui.navigator

class PropertyAssessmentUriBuilder
