/*
 * Shows a property's features in a Compose screen: start packs the arguments into the launching
 * intent under a fixed key, and onCreate reads them back and passes the features and a back
 * callback to DetailFeaturesComponent.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.features

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.navigation.property.model.PropertyFeaturesArguments
import androidx.activity.compose.setContent

class DetailFeaturesActivity : BaseActivity() {

    /**
     * Resolved on first access during composition; the !! throws if the activity was launched
     * without the extra that start writes under the same key.
     */
    private val featuresUiModel by lazy {
        intent.getParcelableExtra<PropertyFeaturesArguments>("ARG_FEATURES")!!.features
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RETheme {
                DetailFeaturesComponent(featuresUiModel, ::onBackPressed)
            }
        }
    }

    companion object {
        fun start(context: Context, arguments: PropertyFeaturesArguments) {
            context.startActivity(Intent(context, DetailFeaturesActivity::class.java).apply {
                putExtra("ARG_FEATURES", arguments)
            })
        }
    }
}
