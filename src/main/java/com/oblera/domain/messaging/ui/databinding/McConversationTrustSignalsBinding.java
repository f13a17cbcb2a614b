/*
 * Binds the trust-signals layout, whose root is a ConstraintLayout, to ten public fields covering
 * the avatar, name, rating text and stars, reviews, reply time and status. Either inflate overload
 * inflates the layout unattached, adds it to a parent only if asked, and hands the new root to
 * bind. bind resolves nine child ids in a fixed order and stops at the first gap with a
 * NullPointerException naming that id. It uses the root itself as the container field.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.oblera.domain.messaging.ui.R;

public final class McConversationTrustSignalsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns it without a cast; the same object is also
   * exposed as mcConversationTrustSignalsContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is a ConstraintLayout helper, but it is looked up like any other child, so a
   * layout without it makes bind fail.
   */
  @NonNull
  public final Barrier barrierRating;

  @NonNull
  public final ShapeableImageView mcConversationTrustSignalsAvatar;

  @NonNull
  public final ConstraintLayout mcConversationTrustSignalsContainer;

  @NonNull
  public final TextView mcConversationTrustSignalsName;

  @NonNull
  public final TextView mcConversationTrustSignalsRating;

  @NonNull
  public final TextView mcConversationTrustSignalsReplyTime;

  @NonNull
  public final TextView mcConversationTrustSignalsReviews;

  @NonNull
  public final RatingBar mcConversationTrustSignalsStars;

  @NonNull
  public final TextView mcConversationTrustSignalsStatus;

  @NonNull
  public final ImageView mcConversationTrustSignalsStatusBullet;

  private McConversationTrustSignalsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRating,
      @NonNull ShapeableImageView mcConversationTrustSignalsAvatar,
      @NonNull ConstraintLayout mcConversationTrustSignalsContainer,
      @NonNull TextView mcConversationTrustSignalsName,
      @NonNull TextView mcConversationTrustSignalsRating,
      @NonNull TextView mcConversationTrustSignalsReplyTime,
      @NonNull TextView mcConversationTrustSignalsReviews,
      @NonNull RatingBar mcConversationTrustSignalsStars,
      @NonNull TextView mcConversationTrustSignalsStatus,
      @NonNull ImageView mcConversationTrustSignalsStatusBullet) {
    this.rootView = rootView;
    this.barrierRating = barrierRating;
    this.mcConversationTrustSignalsAvatar = mcConversationTrustSignalsAvatar;
    this.mcConversationTrustSignalsContainer = mcConversationTrustSignalsContainer;
    this.mcConversationTrustSignalsName = mcConversationTrustSignalsName;
    this.mcConversationTrustSignalsRating = mcConversationTrustSignalsRating;
    this.mcConversationTrustSignalsReplyTime = mcConversationTrustSignalsReplyTime;
    this.mcConversationTrustSignalsReviews = mcConversationTrustSignalsReviews;
    this.mcConversationTrustSignalsStars = mcConversationTrustSignalsStars;
    this.mcConversationTrustSignalsStatus = mcConversationTrustSignalsStatus;
    this.mcConversationTrustSignalsStatusBullet = mcConversationTrustSignalsStatusBullet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationTrustSignalsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent LayoutParams are applied and nothing is attached; the caller
    // places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationTrustSignalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so parent only supplies LayoutParams.
    // With true, inflate would return parent instead of the inflated view, and bind would get the
    // wrong root.
    View root = inflater.inflate(R.layout.mc_conversation_trust_signals, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationTrustSignalsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several ids are missing only the first in this
      // order is reported.
      id = R.id.barrierRating;
      Barrier barrierRating = ViewBindings.findChildViewById(rootView, id);
      if (barrierRating == null) {
        break missingId;
      }

      id = R.id.mc_conversation_trust_signals_avatar;
      ShapeableImageView mcConversationTrustSignalsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationTrustSignalsAvatar == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup. The cast throws
      // ClassCastException when bind is given anything but a ConstraintLayout, before the
      // remaining lookups run.
      ConstraintLayout mcConversationTrustSignalsContainer = (ConstraintLayout) rootView;

      id = R.id.mc_conversation_trust_signals_name;
      TextView mcConversationTrustSignalsName = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationTrustSignalsName == null) {
        break missingId;
      }

      id = R.id.mc_conversation_trust_signals_rating;
      TextView mcConversationTrustSignalsRating = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationTrustSignalsRating == null) {
        break missingId;
      }

      id = R.id.mc_conversation_trust_signals_reply_time;
      TextView mcConversationTrustSignalsReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationTrustSignalsReplyTime == null) {
        break missingId;
      }

      id = R.id.mc_conversation_trust_signals_reviews;
      TextView mcConversationTrustSignalsReviews = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationTrustSignalsReviews == null) {
        break missingId;
      }

      id = R.id.mc_conversation_trust_signals_stars;
      RatingBar mcConversationTrustSignalsStars = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationTrustSignalsStars == null) {
        break missingId;
      }

      id = R.id.mc_conversation_trust_signals_status;
      TextView mcConversationTrustSignalsStatus = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationTrustSignalsStatus == null) {
        break missingId;
      }

      id = R.id.mc_conversation_trust_signals_status_bullet;
      ImageView mcConversationTrustSignalsStatusBullet = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationTrustSignalsStatusBullet == null) {
        break missingId;
      }

      // rootView is cast again here, so the root and the container field end up referring to the
      // same ConstraintLayout.
      return new McConversationTrustSignalsBinding((ConstraintLayout) rootView, barrierRating,
          mcConversationTrustSignalsAvatar, mcConversationTrustSignalsContainer,
          mcConversationTrustSignalsName, mcConversationTrustSignalsRating,
          mcConversationTrustSignalsReplyTime, mcConversationTrustSignalsReviews,
          mcConversationTrustSignalsStars, mcConversationTrustSignalsStatus,
          mcConversationTrustSignalsStatusBullet);
    }
    // Example: if only the stars are missing, id still holds the stars id at the break. The
    // message then names mc_conversation_trust_signals_stars, and the status ids after it are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
