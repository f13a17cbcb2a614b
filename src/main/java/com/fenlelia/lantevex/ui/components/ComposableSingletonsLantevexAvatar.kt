package com.fenlelia.lantevex.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object ComposableSingletonsLantevexAvatar {
  internal val lambda_255359878: @Composable () -> Unit =
      @Composable {
    // Both avatars use the name "A", so the only difference between them is the image painter.
    LantevexAvatar(text="A")
  }

  internal val lambda_109344385: @Composable () -> Unit =
      @Composable {
    LantevexAvatar(text="A", painter=painterResource(id=R.drawable.ic_ogt_avatar))
  }
}
