/*
 * Shows a referral screen whose content comes from a view model built through Koin with this
 * activity and a navigation-result callback. Each state the view model emits is collected through
 * handleState and rendered by replacing the Compose content with a scaffold, which draws the
 * referral screen only for successful data. The screen is a lazy list of a header, a section of
 * numbered information cards and an accordion of FAQs. The header tap and a LoginSuccess
 * navigation result both call the view model's onShareClick.
 */
package com.fenlelia.lantevex.referrals.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.referrals.presentation.model.ReferralPresentationModel
import com.fenlelia.lantevex.referrals.presentation.navigation.ReferralNavigationResult
import com.fenlelia.lantevex.referrals.ui.components.ReferralFAQItem
import com.fenlelia.lantevex.referrals.ui.components.ReferralHeader
import com.fenlelia.lantevex.referrals.ui.components.ReferralInfoCard
import com.fenlelia.lantevex.referrals.ui.components.ReferralSection
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class ReferralActivity : BaseActivity() {

    private lateinit var viewModel: ReferralViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity and its result callback go to the view model, and the view model is
        // assigned before any state is collected. onNavigationResult reads the lateinit field, so
        // it must be set before a navigation result can arrive. Each activity builds its own view
        // model: one kept across a configuration change would keep the destroyed activity's router.
        viewModel = get { parametersOf(this, ::onNavigationResult) }
        // Every emitted state calls setContent again, so the whole themed scaffold is rebuilt from
        // that state.
        viewModel.state.handleState(lifecycleScope, lifecycle) { state ->
            setContent {
                RETheme {
                    LantevexScaffold(
                        topBar = {
                            TopBarComponent(
                                title = RawString(""),
                                onBackClick = ::finish
                            )
                        },
                        uiState = state,
                        successContent = { data -> ReferralScreen(data, viewModel::onShareClick) },
                        errorContent = {}
                    )
                }
            }
        }
    }

    @Composable
    fun ReferralScreen(model: ReferralPresentationModel, onShareClick: () -> Unit) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {

            item {
                ReferralHeader(onClick = onShareClick)
            }

            item {
                ReferralSection(
                    title = model.informationSection.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 32.dp)
                ) {
                    model.informationSection.informationCards.forEachIndexed { index, information ->
                        if (index != 0) {
                            Spacer(modifier = Modifier.height(24.dp))
                        }
                        ReferralInfoCard(
                            step = information.step,
                            title = information.title,
                            description = AnnotatedString(information.description)
                        )
                    }
                }
            }

            item {
                ReferralSection(
                    title = model.faqSection.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 32.dp)
                ) {
                    // Only one FAQ is expanded at a time
                    var expandedIndex by remember { mutableStateOf<Int?>(null) }

                    model.faqSection.faqs.forEachIndexed { index, faq ->
                        if (index != 0) {
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        ReferralFAQItem(
                            question = faq.question,
                            answer = faq.answer,
                            expanded = expandedIndex == index,
                            onExpandedChanged = remember(index) {
                                { expanded -> expandedIndex = if (expanded) index else null }
                            }
                        )
                    }
                }
            }
        }
    }

    private fun onNavigationResult(result: ReferralNavigationResult) {
        // A LoginSuccess result runs the same share action as a header tap.
        when (result) {
            ReferralNavigationResult.LoginSuccess -> viewModel.onShareClick()
        }
    }

    companion object {
        /**
         * The intent carries no extras, so the screen's content comes only from the view model.
         */
        fun getIntent(context: Context) = Intent(context, ReferralActivity::class.java)
    }
}
