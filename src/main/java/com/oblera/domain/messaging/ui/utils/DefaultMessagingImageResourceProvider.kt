package com.oblera.domain.messaging.ui.utils

import androidx.annotation.DrawableRes
import com.oblera.domain.messaging.ui.R

/**
 * Default drawables. The ad placeholder, attachment placeholder and fallback attachment all return
 * mc_image_placeholder, so changing that drawable changes all three. Override a single method to
 * give one of them its own image.
 */
public open class DefaultMessagingImageResourceProvider : MessagingImageResourceProvider {
  /**
   * Returns the Ad placeholder's image resource
   */
  @DrawableRes
  override
  public fun getPlaceHolderAd(): Int = R.drawable.mc_image_placeholder
  /**
   * Returns the Avatar placeholder's image resource
   */
  @DrawableRes
  override
  public fun getPlaceHolderAvatar(): Int = R.drawable.mc_avatar_placeholder
  /**
   * Returns the Attachment placeholder's image resource
   */
  @DrawableRes
  override
  public fun getPlaceHolderAttachment(): Int = R.drawable.mc_image_placeholder
  /**
   * Returns the Fallback image resource
   */
  @DrawableRes
  override
  public fun getFallbackAttachment(): Int = R.drawable.mc_image_placeholder
  /**
   * Returns the broken attachment image
   */
  @DrawableRes
  override
  public fun getBrokenAttachment(): Int = R.drawable.mc_broken_image
  /**
   * Returns the download attachment image
   */
  @DrawableRes
  override
  public fun getDownloadAttachment(): Int = R.drawable.mc_download
  /**
   * Attachment error image icon (white)
   */
  @DrawableRes
  override
  public fun getAttachmentError(): Int = R.drawable.mc_block_white
  /**
   * Returns the regular attachment image
   */
  @DrawableRes
  override
  public fun getAttachment(): Int = R.drawable.mc_attach_file
}
