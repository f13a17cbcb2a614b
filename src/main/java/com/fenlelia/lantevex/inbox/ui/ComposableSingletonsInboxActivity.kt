package com.fenlelia.lantevex.inbox.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.inbox.presentation.R
import com.fenlelia.lantevex.ui.components.LantevexLoading
import java.util.Locale

/**
 * Composable lambdas without captured values, shared by the inbox screen.
 */
internal object ComposableSingletonsInboxActivity {
  /**
   * Loading indicator for slots with a BoxScope receiver; nothing is captured, so one shared
   * instance serves every call.
   */
  internal val loadingLambda: @Composable BoxScope.() -> Unit = {
    LantevexLoading()
  }

  // Title of the chat tab, shown in upper case.
  internal val chatTabTitleLambda: @Composable () -> Unit = {
    Text(text = stringResource(R.string.tab_chat).uppercase(Locale.ROOT))
  }

  /**
   * Same indicator for slots that expect a plain composable lambda.
   */
  internal val loadingLambda2: @Composable () -> Unit = {
    LantevexLoading()
  }
}
