/*
 * Filters a list of data items against the text typed into an EditText. Each settled text change
 * is matched, with case and accents ignored, against every item's text, and the matching items
 * come back in their original order. The returned Observable does the filtering off the main
 * thread and delivers the result on the main thread.
 */
package com.oblera.formui.view.extras.filteredlist

import android.widget.EditText
import androidx.annotation.VisibleForTesting
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.oblera.formbuilder.entities.DataItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.Normalizer
import java.util.concurrent.TimeUnit

object ListFilterer {
    fun listenForFilterUpdates(
        editText: EditText,
        originalList: List<DataItem>
    ): Observable<List<DataItem>> {
        // Debounce emits only after 200 ms pass with no further text change, so the filtering in
        // map runs on the io scheduler; observeOn then moves the result back to the main thread
        // for UI use.
        return editText.afterTextChangeEvents().debounce(200, TimeUnit.MILLISECONDS, Schedulers.io())
            .map { filterList(it.editable?.toString() ?: "", originalList) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    @VisibleForTesting
    internal fun filterList(filterTextView: String, originalList: List<DataItem>): List<DataItem> {
        // The query and each item go through the same normalization; because contains("") is true,
        // an empty query keeps every item.
        val filterText = normalize(filterTextView)
        return mutableListOf<DataItem>().apply {
            originalList.forEach {
                if (normalize(it.text).contains(filterText)){
                    add(it)
                }
            }
        }
    }

    private fun normalize(filterTextView: String): String {
        // Accents are stripped before lowercasing, so "Café" and "CAFE" both become "cafe".
        return stripAccents(filterTextView).lowercase()
    }

    private fun stripAccents(text: String): String {
        // NFD splits a character such as "é" into "e" plus a combining acute mark, and the regex
        // then deletes every run of combining marks.
        val nrmlzd = Normalizer.normalize(text, Normalizer.Form.NFD)
        val pattern = "\\p{InCombiningDiacriticalMarks}+".toRegex()
        return pattern.replace(nrmlzd, "")
    }

}
