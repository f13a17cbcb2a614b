package com.oblera.domain.messaging.utils

import com.oblera.domain.messaging.tracking.MessagingTracker
import timber.log.Timber

class ClassChecker {

    /**
     * Returns an instance of the classPath if present or null if not
     *
     * @param T Must be a subclass of MessagingTracker
     * @param classPath Complete class path Ex: com.oblera.domain.MessagingTracking
     * @return An instance of that class
     */
    fun <T> getClassIfPresent(classPath: String): T? {
        try {
            // Only MessagingTracker subclasses are instantiated whatever T is. A class that exists
            // but does not extend it returns null without logging.
            val tClass = MessagingTracker::class.java
            val notYetClass = Class.forName(classPath)
            if (tClass.isAssignableFrom(notYetClass)) {
                // Needs an accessible no-argument constructor. The cast to T is unchecked, so a
                // mismatched T fails at the caller, not here.
                return notYetClass.newInstance() as T
            }
        } catch (e: ClassNotFoundException) {
            Timber.tag(TAG_MESSAGING)
                .i("Oblera MessagingTracking not found in the classpath")
        } catch (e: InstantiationException) {
            Timber.tag(TAG_MESSAGING).i(
                "Oblera MessagingTracking gave an exception while instantiating: %s",
                e.message
            )
        } catch (e: IllegalAccessException) {
            Timber.tag(TAG_MESSAGING).i(
                "Oblera MessagingTracking has no public to constructor: %s",
                e.message
            )
        }

        return null
    }

    /**
     * Checks if a class is present exist in the classpath
     *
     * @param classPath Complete class path: Ex: com.oblera.domain.MessagingTracking
     * @return true if present or false if it's not in the classpath
     */
    fun isPresent(classPath: String): Boolean {
        return try {
            // Class.forName also initializes the class, running its static initializers.
            Class.forName(classPath)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
}
