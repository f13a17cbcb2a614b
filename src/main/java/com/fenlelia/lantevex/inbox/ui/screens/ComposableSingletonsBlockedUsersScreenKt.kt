/*
 * Holds the blocked-users screen's composable lambdas as single shared values, so each is created
 * once and reused instead of being allocated again on every recomposition. The first four lambdas
 * only render text: a success title and body in the success-container colour, and a generic error
 * title and body with default styling. The rest build sample data for BlockedUsersScreen,
 * BlockedUserItem and BlockedUsersTopBar, and each one is passed to RETheme as its body by a
 * paired wrapper lambda.
 */
package com.fenlelia.lantevex.inbox.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.inbox.presentation.R
import com.fenlelia.lantevex.inbox.viewmodel.BlockedListUiState
import com.fenlelia.realestate.theme.RETheme
import io.getstream.chat.android.models.User
import kotlin.collections.listOf

@Suppress("RemoveRedundantQualifierName","AndroidUnresolvedRoot")
internal object `ComposableSingletons$BlockedUsersScreenKt` {
  /**
   * The RowScope receiver means this text is placed inside a row scope. The headline2 style is
   * copied with only its colour replaced, so its size and weight stay as the theme sets them.
   */
  internal val `lambda$-2083802664`: @Composable() (RowScope.() -> Unit) = {
    Text(
      text =
      stringResource(R.string.unblock_user),
      style = RETheme.typography.headline2.copy(color = RETheme.colors.colorOnSuccessContainer),
    )
  }

  internal val `lambda$-1451406257`: @Composable() (ColumnScope.() -> Unit) = {
    Text(
      text =
          stringResource(R.string.profile_unblocked_success),
      style = RETheme.typography.small.copy(color = RETheme.colors.colorOnSuccessContainer),
    )
  }

  internal val `lambda$-1224318769`: @Composable() (RowScope.() -> Unit) = {
    Text(stringResource(R.string.generic_error_title))
  }

  internal val `lambda$918239622`: @Composable() (ColumnScope.() -> Unit) = {
    Text(stringResource(R.string.generic_error_description))
  }

  /**
   * Wraps two sample users in a Success state and passes remembered state and no-op callbacks, so
   * the screen is drawn from fixed data.
   */
  internal val `lambda$952341058`: @Composable() (() -> Unit) = {
    val list = listOf(
      User(
        id = "agency-a-id",
        name = "Demo Realty",
      ),
      User(
        id = "agency-b-id",
        name = "Example Homes",
      ),
    )
    val blockedUserList = BlockedListUiState.Success(list)
    val isUnblocking = remember { mutableStateOf(false) }
    val isMockProfileId = remember { mutableStateOf(false) }
    val onUserSelected = remember { { _: User -> } }
    val onNavigate = remember { {} }
    BlockedUsersScreen(
      blockedUserList = blockedUserList,
      isUnblocking = isUnblocking,
      isMockProfileId = isMockProfileId,
      onUserSelected = onUserSelected,
      onNavigate = onNavigate,
    )
  }

  internal val `lambda$1086974040`: @Composable() (() -> Unit) = {
    RETheme(
      body = `lambda$952341058`,
    )
  }

  internal val `lambda$674613328`: @Composable() (() -> Unit) = {
    val blockedUser = User(
      id = "agency-b-id",
      name = "Example Homes",
    )
    val onUserSelected = remember { { _: User -> } }
    BlockedUserItem(
      blockedUser = blockedUser,
      onUserSelected = onUserSelected,
    )
  }

  internal val `lambda$-2035344902`: @Composable() (() -> Unit) = {
    RETheme(
      body = `lambda$674613328`,
    )
  }

  internal val `lambda$311772888`: @Composable() (() -> Unit) = {
    val onNavigate = remember { {} }
    BlockedUsersTopBar(onNavigate = onNavigate)
  }

  internal val `lambda$2120737410`: @Composable() (() -> Unit) = {
    RETheme(
      body = `lambda$311772888`,
    )
  }
}
