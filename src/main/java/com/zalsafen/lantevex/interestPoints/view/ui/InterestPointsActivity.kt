/*
 * Acts as the passive view of InterestPointsPresenter, which is injected from Koin. onCreate binds
 * the activity and asks the presenter to load, and the presenter answers through
 * onSelectedMapTypeReceived, which builds the Compose screen. Back and accept are handed to the
 * presenter. The view's other methods either finish the activity or show a long toast with a fixed
 * string.
 */
package com.zalsafen.lantevex.interestPoints.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.theme.RETheme
import com.google.android.gms.maps.GoogleMap
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.interestPoints.view.InterestPointsView
import com.zalsafen.lantevex.interestPoints.view.presenter.InterestPointsPresenter
import com.zalsafen.lantevex.poismap.R
import org.koin.android.ext.android.inject

/**
 * The map-type picker of the property's map: shows the stored map type, and on accept saves the
 * picked one, which the map reads when it comes back.
 */
class InterestPointsActivity : BaseActivity(), InterestPointsView {

    /**
     * Koin's inject is lazy, so the presenter is resolved at its first use in onCreate.
     */
    private val presenter: InterestPointsPresenter by inject()

    /**
     * This is only a starting value: the presenter's answer replaces it, and the picker overwrites
     * it on each change. The private setter keeps other classes from writing it.
     */
    override var mapType: Int = GoogleMap.MAP_TYPE_NORMAL
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is bound before onLoad, so that whatever onLoad reports back has a view to
        // reach.
        presenter.bindView(this)
        presenter.onLoad()
    }

    override fun onSelectedMapTypeReceived(mapType: Int) {
        this.mapType = mapType
        // setContent runs only here, so the screen stays empty until the presenter delivers a
        // type, and a later delivery replaces the whole content.
        setContent {
            RETheme {
                Column {
                    TopBarComponent(
                        title = RawString(""),
                        onBackClick = presenter::onUpPressed,
                        actions = {
                            TextButton(onClick = presenter::onAcceptPressed) {
                                Text(stringResource(R.string.accept))
                            }
                        }
                    )
                    // The picker starts at the received type, and each change only overwrites this
                    // activity's mapType.
                    MapTypePickerComponent(mapType = mapType, onChange = { this@InterestPointsActivity.mapType = it })
                }
            }
        }
    }

    override fun close() = finish()

    override fun showErrorSaveSelectedData() = longToast(com.zalsafen.lantevex.baseui.R.string.error_generic_title)

    override fun showErrorRecoveryMapType() = longToast(com.zalsafen.lantevex.map.R.string.error_maptype)

    override fun showInternetError() = longToast(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle)

    override fun showGenericError() = longToast(com.zalsafen.lantevex.baseui.R.string.error_generic_title)

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, InterestPointsActivity::class.java))
        }
    }
}
