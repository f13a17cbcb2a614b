/*
 * Builds the draft and badge repositories by hand over real Robolectric storage and drives them as
 * the form would. The draft test saves two drafts, reads the current one, clears it, then removes
 * the other by id, so each step depends on the previous one. The badge test checks that an unset
 * flag reads as null.
 */
package com.zalsafen.lantevex.myads

import android.app.Application
import android.content.Context
import com.zalsafen.lantevex.cache.data.datasource.PrivateCacheHandler
import com.zalsafen.lantevex.drafts.data.datasource.cache.DraftBadgesSharedPreferencesCache
import com.zalsafen.lantevex.drafts.data.datasource.local.PtaDraftLocalDataSource
import com.zalsafen.lantevex.drafts.data.datasource.mappers.FormDraftDomainDtoModel
import com.zalsafen.lantevex.drafts.data.datasource.mappers.FormDraftDtoDomainModel
import com.zalsafen.lantevex.drafts.data.mappers.DraftImagesMapper
import com.zalsafen.lantevex.drafts.data.repository.DraftBadgesRepositoryImpl
import com.zalsafen.lantevex.drafts.data.repository.DraftRepositoryImpl
import com.zalsafen.lantevex.drafts.domain.models.FormDraftDomainModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Drafts of an ad being published: they are kept in the app's private files, the newest one
 * is the one the form resumes, and the bottom-bar badge flag is unknown until it is first set.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DraftsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private val repository = DraftRepositoryImpl(
        PtaDraftLocalDataSource(PrivateCacheHandler(context)),
        FormDraftDtoDomainModel(),
        FormDraftDomainDtoModel(),
        DraftImagesMapper(),
    )

    @Test
    fun theNewestSavedDraftIsResumedAndRemovingItLeavesTheOlderOne() = runBlocking {
        // The two drafts differ in id, time and rooms, so the draft read back shows which was
        // picked: "newer" was saved last and has the larger time, 2_000 against 1_000.
        repository.saveDraft(FormDraftDomainModel("older", 1_000L, mapOf("rooms" to "2")))
        repository.saveDraft(FormDraftDomainModel("newer", 2_000L, mapOf("rooms" to "3")))

        assertEquals(FormDraftDomainModel("newer", 2_000L, mapOf("rooms" to "3")), repository.getDraft())

        // Clearing drops only the current draft: the next read still finds "older".
        repository.clearExistingDraft()
        assertEquals("older", repository.getDraft()?.propertyId)

        // Removing by property id takes the last draft away, so the read returns null.
        repository.removeDraft("older")
        assertNull(repository.getDraft())
    }

    @Test
    fun theBottomBarBadgeFlagIsUnknownUntilSet() = runBlocking {
        val badges = DraftBadgesRepositoryImpl(
            DraftBadgesSharedPreferencesCache(context.getSharedPreferences("draft_badges", Context.MODE_PRIVATE))
        )
        // Null, not false: a flag never stored reads as unknown.
        assertNull(badges.wasBottomBarBadgeShown())

        // False is stored on purpose, to show that a stored false differs from the unset null.
        badges.setBottomBarBadgeShown(false)
        assertEquals(false, badges.wasBottomBarBadgeShown())
    }
}
