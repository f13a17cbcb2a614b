/*
 * These tests check rules of the messaging SDK's conversation screen on their own, without
 * starting the app: the plain Application in @Config stands in for the app's. The messages helper
 * builds incoming MessageModels with ids 1, 2, 3 and server ids m1, m2, m3 in list order; a true
 * flag sets status 3 (read) and a false flag sets status 2 (unread). The document test uses the
 * OneDocument provider together with a proxy Ui whose calls do nothing. The last test drives a
 * minimal UpdatableAdapter inside a real RecyclerView.
 */
package com.zalsafen.lantevex.messaging

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.usecase.AddUnreadMessagesIndicatorIfNeededUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateWebViewUrlWithCallback
import com.fenlelia.messaging.core.conversation.data.usecase.prefixWithCallbackUrl
import com.fenlelia.messaging.core.conversation.ui.attachmentpreview.DocumentPreviewDialogPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Messaging SDK, conversation screen: the unread-messages indicator goes above the first
 * incoming message the user had not read and stays there while the messages are marked read;
 * an integration's web flow gets the callback URL it must return to; a document over 16 MB is
 * not sent; a message put on top from lower down moves its row there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConversationScreenRulesTest {

    // Newest first, as the conversation list shows them.
    private fun messages(vararg readStates: Boolean) = readStates.mapIndexed { index, read ->
        MessageModel(
            id = (index + 1).toLong(),
            messageServerId = "m${index + 1}",
            isDirectionIn = true,
            status = if (read) 3 else 2,
        )
    }

    @Test
    fun indicatorGoesAboveTheOldestUnreadMessageAndStaysThere() {
        // With the indicator active, the use case may insert one item of type UNREAD_INDICATOR
        // into the list it returns.
        val useCase = AddUnreadMessagesIndicatorIfNeededUseCase(activeUnreadMessagesIndicator = true)
        // m1 and m2 are unread, m3 and m4 were read before.
        val list = messages(false, false, true, true)

        // The list is newest first, so m2 at index 1 is the oldest unread message; the returned
        // index 1 points to it.
        val (shown, index) = useCase(UpdatedValues(list), emptyList(), markFirstUnreadMessageAsNew = true)

        assertEquals(1, index)
        // Four messages plus the indicator give five items, and the indicator sits at position 2,
        // just after m2 in list order. In this newest-first list that places it above m2.
        assertEquals(5, shown.items.size)
        assertEquals("UNREAD_INDICATOR", shown.items[2].type)
        assertNotNull(shown.diffResult)
        assertEquals("m2", useCase.getFirstUnreadMessageServerId())

        // Once every message is read the indicator keeps its place.
        val (again, indexAgain) = useCase(
            UpdatedValues(messages(true, true, true, true)),
            shown.items,
            markFirstUnreadMessageAsNew = true
        )
        // The second call passes the previous call's items; although all four messages are now
        // read, the indicator stays at position 2 and the index stays 1.
        assertEquals(1, indexAgain)
        assertEquals("UNREAD_INDICATOR", again.items[2].type)
    }

    @Test
    fun noIndicatorWhenInactiveOrAllRead() {
        val inactive = AddUnreadMessagesIndicatorIfNeededUseCase(activeUnreadMessagesIndicator = false)
        val list = messages(false, true)
        // With the indicator inactive, the result is -1 and the input list unchanged, even though
        // m1 is unread.
        val (shownInactive, indexInactive) = inactive(UpdatedValues(list), emptyList(), true)
        assertEquals(-1, indexInactive)
        assertEquals(list, shownInactive.items)

        val active = AddUnreadMessagesIndicatorIfNeededUseCase(activeUnreadMessagesIndicator = true)
        // With the indicator active but no unread message, no indicator is added and the index is
        // -1.
        val (shown, index) = active(UpdatedValues(messages(true, true)), emptyList(), true)
        assertEquals(-1, index)
        assertTrue(shown.items.none { it.type == "UNREAD_INDICATOR" })
    }

    @Test
    fun integrationFlowCarriesItsCallbackUrl() {
        // The callback built from "booking" is the URL that the web flow is expected to return to.
        val callback = "booking".prefixWithCallbackUrl()
        // The start URL already has a query, so the callback is added with & as callback_url,
        // URL-encoded in UTF-8.
        val url = GenerateWebViewUrlWithCallback()("https://flow.example/start?step=1", callback)
        assertEquals(
            "https://flow.example/start?step=1&callback_url=" + java.net.URLEncoder.encode(callback, "UTF-8"),
            url
        )
        // A null callback leaves the flow's URL unchanged.
        assertEquals("https://flow.example/start", GenerateWebViewUrlWithCallback()("https://flow.example/start", null))
    }

    @Test
    fun documentOverSixteenMegabytesIsNotSent() {
        // OneDocument is registered under the authority docs.example, so the content URI used
        // below resolves to it.
        Robolectric.buildContentProvider(OneDocument::class.java).create("docs.example")
        // Each call on this Ui does nothing and returns null.
        val ui = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DocumentPreviewDialogPresenter.Ui::class.java)) { _, _, _ -> null }
        val data = Intent().setData(Uri.parse("content://docs.example/report"))
        val presenter = DocumentPreviewDialogPresenter(data, ApplicationProvider.getApplicationContext(), ui as DocumentPreviewDialogPresenter.Ui)
        // The presenter is initialized with the document intent before sending.
        presenter.initialize(null)
        presenter.onSendDocuments()
        // 17,000,000 bytes is above 16 MB, whether counted as 16,000,000 or 16,777,216 bytes, so
        // no URI is put into the result list.
        assertEquals(emptyList<Uri>(), data.getParcelableArrayListExtra<Uri>("DOCUMENT_PREVIEW_DATA_URI_LIST"))
    }

    @Test
    fun messagePutOnTopFromLowerDownMovesItsRow() {
        val rows = object : UpdatableAdapter<RecyclerView.ViewHolder, MessageModel>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { (holder.itemView as TextView).text = items[position].text }
        }
        // With itemAnimator set to null, adapter changes show in the children at the next layout,
        // with no animation in between.
        val list = RecyclerView(ApplicationProvider.getApplicationContext()).apply { layoutManager = LinearLayoutManager(context); adapter = rows; itemAnimator = null }
        fun shown(): List<String> {
            // Measuring and laying out at an exact 500 by 500 px creates the child views, which
            // are read back in order from the top.
            list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 500, 500)
            return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        }
        rows.appendOrUpdate(listOf(MessageModel(id = 1, text = "a"), MessageModel(id = 2, text = "b"), MessageModel(id = 3, text = "c")))
        assertEquals(listOf("a", "b", "c"), shown())

        // Message 3 comes back with the same id but new text. It must move to the top and be
        // updated, so three rows remain, not four.
        rows.prependOrUpdate(MessageModel(id = 3, text = "c, edited"))
        assertEquals(listOf("c, edited", "a", "b"), shown())
    }

    // One 17,000,000-byte document (about 16.2 MB).
    class OneDocument : ContentProvider() {
        /**
         * Any query returns one row: a document named report.pdf whose size is 17,000,000 bytes.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>("report.pdf", 17_000_000L)) }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
