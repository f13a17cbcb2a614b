/*
 * A FrameLayout that inflates its own container and hosts a MY_ADS benefits fragment inside it,
 * with a close control that runs the activity's back handling. Callers use onLoad to wire the
 * close click and attach the fragment, then onHide to detach it. Both go through the hosting
 * activity's support fragment manager.
 */
package com.zalsafen.lantevex.myproperties.view.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenlelia.android.extensions.view.bindView
import com.fenlelia.lantevex.account.presentation.model.BenefitsType
import com.zalsafen.lantevex.account.benefits.view.ui.BenefitsFragment
import com.zalsafen.lantevex.myproperties.R
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class AuthenticationWallComponent(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private val closeButton by bindView<View>(R.id.authCloseContainer)
    /**
     * The cast throws ClassCastException unless the view is built with a FragmentActivity context.
     */
    private val activity: FragmentActivity = (context as FragmentActivity)
    /**
     * Reuses a fragment already registered under the tag, or else creates a new one; this is
     * resolved once, at construction.
     */
    private val fragment: Fragment = activity.supportFragmentManager.findFragmentByTag(BENEFITS_FRAGMENT)
        ?: BenefitsFragment.newInstance(BenefitsType.MY_ADS)

    init {
        View.inflate(context, R.layout.authentication_wall_container, this)
    }

    fun onLoad() {
        closeButton.setOnClickListener {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        // replace swaps out whatever occupies the container, so repeated onLoad calls leave a
        // single benefits fragment there.
        activity.supportFragmentManager.beginTransaction().replace(
            R.id.authentication_wall_container,
            fragment,
            BENEFITS_FRAGMENT,
        ).commit()
    }

    fun onHide() {
        // Skipped once state is saved, since commit would throw IllegalStateException then; in
        // that case the fragment stays attached.
        if (!activity.supportFragmentManager.isStateSaved) {
            activity.supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    companion object {
        private const val BENEFITS_FRAGMENT = "BenefitsFragment"
    }
}
