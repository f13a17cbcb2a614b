/*
 * Adds no-op edit, remove, payment and renew callbacks keyed by position; actionsEnabled is
 * exposed but not read in this class.
 */
package com.zalsafen.lantevex.propertyCard.view

open class MyPropertyCardBaseDelegate(
    val actionsEnabled: Boolean = true,
) : CardBaseDelegateAdapter() {

    open fun onEditPressed(position: Int) {}

    open fun onRemovePressed(position: Int) {}

    open fun onFinishPaymentPressed(position: Int) {}

    open fun onRenewPressed(position: Int) {}

}
