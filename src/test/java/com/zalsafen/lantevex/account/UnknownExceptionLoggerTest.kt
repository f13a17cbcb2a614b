/*
 * Checks that both logUnknownException functions report a sign-in failure as one logged throwable
 * whose cause chain holds a sign-in marker and the very failure instance. These are the top-level
 * one and the Throwable extension from the other package. A Timber tree planted before each test
 * collects the throwables and is uprooted after it, so it stops collecting once the test ends.
 */
package com.zalsafen.lantevex.account

import com.fenlelia.lantevex.account.presentation.exception.UnknownException
import com.fenlelia.lantevex.account.presentation.exception.UnknownSignInException
import com.fenlelia.lantevex.account.presentation.exception.logUnknownException
import com.zalsafen.lantevex.account.exception.`UnknownException$Where`
import com.zalsafen.lantevex.account.exception.logUnknownException
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import timber.log.Timber
import java.io.IOException

/**
 * An account flow's unknown failure is logged with its flow's marker type, and the report keeps
 * the failure itself: its message, stack trace and causes.
 */
class UnknownExceptionLoggerTest {

    private val logged = mutableListOf<Throwable>()
    /**
     * Keeps only the throwable of each log call. Calls without one add nothing, so logged.single()
     * needs exactly one throwable-carrying call.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            t?.let(logged::add)
        }
    }

    @Before
    fun plant() = Timber.plant(tree)

    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun `a sign-in failure of an I-O type is logged with the failure itself among the causes`() {
        val failure = IOException("connection reset", IllegalStateException("socket closed"))

        logUnknownException(failure, UnknownException.Where.SignIn)

        // The list starts with the logged throwable and follows cause until null, so the marker
        // and the failure may sit at any depth.
        val causes = generateSequence(logged.single()) { it.cause }.toList()
        assertTrue(causes.toString(), causes.any { it is UnknownSignInException })
        assertTrue(causes.toString(), causes.any { it === failure })
    }

    @Test
    fun `the contact's sign-in failure of an I-O type is logged with the failure itself among the causes`() {
        val failure = IOException("connection reset", IllegalStateException("socket closed"))

        failure.logUnknownException(`UnknownException$Where`.SignIn)

        val causes = generateSequence(logged.single()) { it.cause }.toList()
        // This matches by simple name, as this marker class is not imported here, so any class of
        // that name passes.
        assertTrue(causes.toString(), causes.any { it.javaClass.simpleName == "UnknownSignInException" })
        assertTrue(causes.toString(), causes.any { it === failure })
    }
}
