package com.fenlelia.realestate.presentation

/**
 * A interface to abstract access to string resources.
 * This interface provides methods to retrieve both simple and quantity (plural) strings
 * from an application's resources. Using this abstraction can be useful for decoupling
 * the string retrieval mechanism from the specific platform (e.g., Android).
 *
 * By providing this interface, any place where strings need to be retrieved,
 * such as ViewModels or utility classes, can depend on this abstraction rather than
 * on a specific context or framework. We can easily provide a fake
 * implementation during unit testing.
 */
interface StringProvider {
    /**
     * The defaults let callers pass only the resource id or quantity. Implementations then receive
     * an empty argument array, not null.
     */
    fun getString(resourceId: Int, vararg formatArgs: Any = emptyArray()): String
    fun getQuantityString(resourceId: Int, quantity: Int, vararg formatArgs: Any = emptyArray()): String
}
