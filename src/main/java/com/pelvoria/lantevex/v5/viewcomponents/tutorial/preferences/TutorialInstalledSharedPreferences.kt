/*
 * Stores tutorial flags in the app's default shared preferences. Hide methods write true under a
 * key, and the matching query reads that key back. An unset key reads as false.
 */
package com.pelvoria.lantevex.v5.viewcomponents.tutorial.preferences

import android.content.Context
import android.preference.PreferenceManager
import com.zalsafen.lantevex.properties.view.ui.TutorialSharedPreferences

class TutorialInstalledSharedPreferences(context: Context) : TutorialSharedPreferences {

    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * One editor is reused for every write, and each write is committed at once.
     */
    private val editor = sharedPreferences.edit()

    override fun hideDemandViewTutorial() {
        editor.putBoolean(SHOW_ADD_DEMAND_VIEW_TUTORIAL_KEY, true)
        // commit writes synchronously on the calling thread.
        editor.commit()
    }

    override fun showDemandViewTutorial() {
        editor.putBoolean(SHOW_ADD_DEMAND_VIEW_TUTORIAL_KEY, false)
        editor.commit()
    }

    /**
     * Returns true only after hideDemandViewTutorial, and false after showDemandViewTutorial or if
     * never set.
     */
    override fun userHaveDemands(): Boolean =
        sharedPreferences.getBoolean(SHOW_ADD_DEMAND_VIEW_TUTORIAL_KEY, false)

    override fun hideDiscardedViewTutorial() {
        editor.putBoolean(SHOW_DISCARDED_VIEW_TUTORIAL_KEY, true)
        editor.commit()
    }

    /**
     * No method writes false for this key, so once hidden it stays true.
     */
    override fun userHaveDiscardedProperties(): Boolean =
        sharedPreferences.getBoolean(SHOW_DISCARDED_VIEW_TUTORIAL_KEY, false)

    companion object {
        private const val SHOW_ADD_DEMAND_VIEW_TUTORIAL_KEY = "SHOW_ADD_DEMAND_VIEW_TUTORIAL"
        private const val SHOW_DISCARDED_VIEW_TUTORIAL_KEY = "SHOW_DISCARD_VIEW_TUTORIAL"
    }

}
