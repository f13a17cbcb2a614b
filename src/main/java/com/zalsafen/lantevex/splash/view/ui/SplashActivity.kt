/*
 * Hosts the splash screen. It inflates its layout, binds itself to the injected presenter and
 * starts it, then reacts to presenter callbacks by hiding the progress indicator or showing error
 * toasts.
 */
package com.zalsafen.lantevex.splash.view.ui

import android.os.Bundle
import android.view.View
import com.pelvoria.lantevex.R
import com.pelvoria.lantevex.databinding.ActivitySplashBinding
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.getVersionCode
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.splash.view.presenter.SplashPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SplashActivity : BaseActivity(), SplashView {

    private var binding: ActivitySplashBinding? = null

    /**
     * Passes this activity as an injection parameter. Injection resolves lazily on first access,
     * here in onCreate.
     */
    private val splashPresenter: SplashPresenter by inject {
        parametersOf(
            this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_App)
        ActivitySplashBinding.inflate(layoutInflater).apply {
            setContentView(root)
            binding = this
        }
        splashPresenter.bindView(this)
        splashPresenter.onViewShown()
    }

    /**
     * Loading starts only after consents are answered, using this install's version code for
     * migrations.
     */
    override fun onConsentsAnswered() {
        splashPresenter.onLoad(getVersionCode())
    }

    override fun hideLoading() {
        binding?.splashProgress?.visibility = View.GONE
    }

    override fun showGenericError() {
        toast(R.string.common_generic_error)
    }

    override fun showInternetError() {
        toast(R.string.all_no_internet_connection)
    }
}
