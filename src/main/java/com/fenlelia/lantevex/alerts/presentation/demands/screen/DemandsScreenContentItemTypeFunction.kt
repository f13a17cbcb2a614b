package com.fenlelia.lantevex.alerts.presentation.demands.screen

class DemandsScreenContentItemTypeFunction(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here before null is returned.
        items[index]
        // No content type is given for the items
        return null
    }
}
