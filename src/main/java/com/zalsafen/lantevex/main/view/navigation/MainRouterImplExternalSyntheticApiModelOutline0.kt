/*
 * Declares an empty class with no fields, methods or supertypes.
 */
package com.zalsafen.lantevex.main.view.navigation

class MainRouterImplExternalSyntheticApiModelOutline0
