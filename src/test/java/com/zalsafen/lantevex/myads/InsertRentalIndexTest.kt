package com.zalsafen.lantevex.myads

import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.repository.SubmitRepository
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.model.AdCreatedDataModel
import com.zalsafen.lantevex.rental.domain.usecase.InsertRentalIndexUseCase
import com.zalsafen.lantevex.rental.domain.usecase.exceptions.RentalIndexInsertException
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The rent index sent with an edited ad (InsertRentalIndexUseCase, which the edition presenter
 * calls): a failed submit reaches the caller as RentalIndexInsertException with the submit's own
 * error as its cause, and a caller that stops waiting is cancelled, not told the submit failed.
 */
class InsertRentalIndexTest {

    private val form = Form("lantevex-edit", "41000149", "step", "Edita tu anuncio", emptyList(), emptyList(), "Guardar")

    @Test
    fun `a failed submit keeps its cause`() {
        val offline = IOException("offline")
        val useCase = InsertRentalIndexUseCase(SubmitRepository<AdCreatedDataModel> { Single.error(offline) })
        try {
            runBlocking { useCase.execute(form) }
            fail("the submit failed")
        } catch (failure: RentalIndexInsertException) {
            // The coroutine machinery may hand back a copy that has the thrown exception as its cause.
            val causes = generateSequence<Throwable>(failure) { it.cause }.toList()
            assertTrue(causes.toString(), causes.any { it === offline })
        }
    }

    @Test
    fun `a submit whose caller is cancelled ends cancelled`() {
        val sent = CountDownLatch(1)
        val useCase = InsertRentalIndexUseCase(SubmitRepository<AdCreatedDataModel> {
            Single.never<AdCreatedDataModel>().doOnSubscribe { sent.countDown() }
        })
        val call = CoroutineScope(Dispatchers.Default).async { useCase.execute(form) }
        assertTrue(sent.await(5, TimeUnit.SECONDS))
        call.cancel()
        val ended = runBlocking { runCatching { call.await() }.exceptionOrNull() }
        assertTrue(ended.toString(), ended is CancellationException)
    }
}
