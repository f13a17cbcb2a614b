/*
 * Holds two stored composable lambdas that draw LantevexAvatar with the letter A. One shows text
 * only, and the other also passes a drawable painter.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object ComposableSingletonsLantevexAvatar {
  internal val avatarLambda: @Composable () -> Unit =
      @Composable {
    LantevexAvatar(text="A")
  }

  internal val avatarWithImageLambda: @Composable () -> Unit =
      @Composable {
    LantevexAvatar(text="A", painter=painterResource(id=R.drawable.ic_ogt_avatar))
  }
}
