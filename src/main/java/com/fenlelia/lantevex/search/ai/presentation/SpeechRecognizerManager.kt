/*
 * Wraps the platform speech recognizer so that dictated speech reaches onResult as a series of
 * text fragments, each one starting with a space. startListening builds a recognizer whose
 * listener sends partial and final results through postProcessCurrencyText and then
 * emitNewFragment, which passes on only the text added since the last result. After a final result
 * or an error, the listener starts a new listening pass on the main looper 500 ms later, so
 * listening keeps going. stopListening destroys the recognizer and clears the field, so a restart
 * that is still pending finds null and does nothing.
 */
package com.fenlelia.lantevex.search.ai.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

import java.util.Locale

class SpeechRecognizerManager(
    private val context: Context,
    private val onResult: (String) -> Unit,
    private val onError: ((String) -> Unit)? = null,
) {


    /**
     * Null until startListening runs and again after stopListening; the delayed restart reads this
     * field and not the original instance.
     */
    private var recognizer: SpeechRecognizer? = null

    /**
     * Holds the last cleaned result and is used as the prefix for the next one; it starts empty,
     * so the first result is emitted whole.
     */
    private var lastRecognizedText = ""

    private val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        // Asks the recognizer to wait for ten seconds of silence before it treats the input as
        // complete.
        putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 10000)
    }

    fun startListening() {
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            onError?.invoke("Speech recognition not available")
            return
        }

        recognizer = SpeechRecognizer.createSpeechRecognizer(context).apply {
            setRecognitionListener(object : RecognitionListener {
                override fun onPartialResults(partialResults: Bundle?) {
                    partialResults
                        ?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                        ?.firstOrNull()
                        ?.takeIf { it.isNotBlank() }
                        ?.let { rawText ->
                            val cleanText = postProcessCurrencyText(rawText)
                            emitNewFragment(cleanText)
                        }
                }


                override fun onResults(results: Bundle?) {
                    val text =
                        results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
                    if (!text.isNullOrBlank()) {
                        val cleanText = postProcessCurrencyText(text)
                        emitNewFragment(cleanText)
                    }
                    // Restarts even when the final text is blank, so an empty pass does not end
                    // listening.
                    restartListening()
                }

                override fun onError(error: Int) {
                    this@SpeechRecognizerManager.onError?.invoke("Error $error")
                    // Every error code is reported as "Error <code>" and followed by a restart, so
                    // a recurring error repeats every half second.
                    restartListening()
                }

                private fun restartListening() {
                    postDelayed(500) { recognizer?.startListening(intent) }
                }

                override fun onRmsChanged(rmsdB: Float) {}
                override fun onBeginningOfSpeech() {}
                override fun onBufferReceived(buffer: ByteArray?) {}
                override fun onEndOfSpeech() {}
                override fun onReadyForSpeech(params: Bundle?) {}
                override fun onEvent(eventType: Int, params: Bundle?) {}
            })
            startListening(intent)
        }
    }

    private fun emitNewFragment(current: String) {
        // For example, last "buy a" and current "buy a flat" give "flat", which is emitted as "
        // flat"; a repeat of "buy a" gives a blank fragment and emits nothing.
        if (current.startsWith(lastRecognizedText)) {
            val newFragment = current.removePrefix(lastRecognizedText).trimStart()
            if (newFragment.isNotBlank()) onResult.invoke(" $newFragment")
        } else {
            if (lastRecognizedText.isBlank()) {
                onResult.invoke(" $current")
            } else {
                onResult.invoke(" $current")
            }
        }
        // Stored even when nothing was emitted, so the next comparison uses the latest text.
        lastRecognizedText = current
    }

    private fun postProcessCurrencyText(text: String): String {
        // For example, "200$ euros" becomes "200 euros"; a dollar sign is kept when no euro word
        // or sign appears, and the result is trimmed in both cases.
        return (if (text.contains("euros", ignoreCase = true) || text.contains("€")) {
            text.replace("$", "")
        } else text).trim()
    }

    fun stopListening() {
        recognizer?.stopListening()
        recognizer?.cancel()
        recognizer?.destroy()
        // Clearing the field makes any restart that is still pending a no-op.
        recognizer = null
    }

    private fun postDelayed(delayMillis: Long, action: () -> Unit) {
        // A handler on the main looper runs the action on the main thread, whichever thread called
        // this.
        Handler(Looper.getMainLooper()).postDelayed({ action() }, delayMillis)
    }
}
