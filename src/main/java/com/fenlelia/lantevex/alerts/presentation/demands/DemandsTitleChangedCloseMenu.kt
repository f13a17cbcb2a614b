package com.fenlelia.lantevex.alerts.presentation.demands

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Closes the fragment's menu in a new coroutine launched on this scope.
 */
fun CoroutineScope.closeMenuOnTitleChanged(fragment: DemandsFragment){
    // Returns at once; the menu closes later in this scope's context.
    launch {
        fragment.closeMenu()
    }
}
