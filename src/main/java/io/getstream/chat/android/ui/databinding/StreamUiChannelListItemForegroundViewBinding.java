/*
 * Wraps an already inflated channel list item layout by looking up twelve named children by ID and
 * holding them, with the root, in typed final fields. Unlike an inflating binding it offers only
 * bind, so the caller must inflate the layout first and pass its root. The root is cast to
 * ConstraintLayout and stored twice, as rootView and as foregroundView, so both fields point at
 * the same object. Lookups run in declaration order, and the first missing ID raises a
 * NullPointerException naming it.
 */
package io.getstream.chat.android.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.getstream.chat.android.ui.R;
import io.getstream.chat.android.ui.widgets.avatar.ChannelAvatarView;
import io.getstream.chat.android.ui.widgets.typing.TypingIndicatorView;

public final class StreamUiChannelListItemForegroundViewBinding implements ViewBinding {
    @NonNull
    public final ChannelAvatarView channelAvatarView;
    @NonNull
    public final TextView channelNameLabel;
    @NonNull
    public final TextView draftMessageLabel;
    /**
     * Not found by ID: it is the same object as rootView, so setting a property through either
     * field changes the one root view. ViewBindings.findChildViewById searches the root's
     * descendants, not the root itself, which is why bind casts the root instead.
     */
    @NonNull
    public final ConstraintLayout foregroundView;
    /**
     * Although it is a ConstraintLayout helper, it is still a View with an ID, so the same lookup
     * and null check apply to it.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView lastMessageLabel;
    @NonNull
    public final TextView lastMessageTimeLabel;
    @NonNull
    public final ImageView messageStatusImageView;
    @NonNull
    public final ImageView muteIcon;
    @NonNull
    public final TextView readCountView;
    /**
     * Typed as plain View, so any view class carrying this ID satisfies the lookup.
     */
    @NonNull
    public final View spacer;
    @NonNull
    public final TypingIndicatorView typingIndicatorView;
    @NonNull
    public final TextView unreadCountBadge;
    /**
     * Returned by getRoot; bind sets it to the same cast root view as foregroundView.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind after all twelve lookups succeed.
     */
    private StreamUiChannelListItemForegroundViewBinding(ConstraintLayout rootView,
                                                         ChannelAvatarView channelAvatarView,
                                                         TextView channelNameLabel,
                                                         TextView draftMessageLabel,
                                                         ConstraintLayout foregroundView,
                                                         Guideline guideline,
                                                         TextView lastMessageLabel,
                                                         TextView lastMessageTimeLabel,
                                                         ImageView messageStatusImageView,
                                                         ImageView muteIcon,
                                                         TextView readCountView,
                                                         View spacer,
                                                         TypingIndicatorView typingIndicatorView,
                                                         TextView unreadCountBadge) {
        this.rootView = rootView;
        this.channelAvatarView = channelAvatarView;
        this.channelNameLabel = channelNameLabel;
        this.draftMessageLabel = draftMessageLabel;
        this.foregroundView = foregroundView;
        this.guideline = guideline;
        this.lastMessageLabel = lastMessageLabel;
        this.lastMessageTimeLabel = lastMessageTimeLabel;
        this.messageStatusImageView = messageStatusImageView;
        this.muteIcon = muteIcon;
        this.readCountView = readCountView;
        this.spacer = spacer;
        this.typingIndicatorView = typingIndicatorView;
        this.unreadCountBadge = unreadCountBadge;
    }

    /**
     * The view passed in must be the item's root. The first three lookups run before the root is
     * cast, so a layout missing one of those IDs fails with a NullPointerException even if its
     * root is the wrong type. Otherwise, a root that is not a ConstraintLayout fails with a
     * ClassCastException before the remaining nine lookups.
     */
    @NonNull
    public static StreamUiChannelListItemForegroundViewBinding bind(@NonNull View view) {
        // Reassigned before each lookup, so missing reports the ID that was actually searched for.
        int id;

        id = R.id.channelAvatarView;
        ChannelAvatarView channelAvatarView = ViewBindings.findChildViewById(view, id);
        if (channelAvatarView == null) {
            throw missing(view, id);
        }

        id = R.id.channelNameLabel;
        TextView channelNameLabel = ViewBindings.findChildViewById(view, id);
        if (channelNameLabel == null) {
            throw missing(view, id);
        }

        id = R.id.draftMessageLabel;
        TextView draftMessageLabel = ViewBindings.findChildViewById(view, id);
        if (draftMessageLabel == null) {
            throw missing(view, id);
        }

        // The foreground view is the root of this layout
        ConstraintLayout foregroundView = (ConstraintLayout) view;

        id = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(view, id);
        if (guideline == null) {
            throw missing(view, id);
        }

        id = R.id.lastMessageLabel;
        TextView lastMessageLabel = ViewBindings.findChildViewById(view, id);
        if (lastMessageLabel == null) {
            throw missing(view, id);
        }

        id = R.id.lastMessageTimeLabel;
        TextView lastMessageTimeLabel = ViewBindings.findChildViewById(view, id);
        if (lastMessageTimeLabel == null) {
            throw missing(view, id);
        }

        id = R.id.messageStatusImageView;
        ImageView messageStatusImageView = ViewBindings.findChildViewById(view, id);
        if (messageStatusImageView == null) {
            throw missing(view, id);
        }

        id = R.id.muteIcon;
        ImageView muteIcon = ViewBindings.findChildViewById(view, id);
        if (muteIcon == null) {
            throw missing(view, id);
        }

        id = R.id.readCountView;
        TextView readCountView = ViewBindings.findChildViewById(view, id);
        if (readCountView == null) {
            throw missing(view, id);
        }

        id = R.id.spacer;
        View spacer = ViewBindings.findChildViewById(view, id);
        if (spacer == null) {
            throw missing(view, id);
        }

        id = R.id.typingIndicatorView;
        TypingIndicatorView typingIndicatorView = ViewBindings.findChildViewById(view, id);
        if (typingIndicatorView == null) {
            throw missing(view, id);
        }

        id = R.id.unreadCountBadge;
        TextView unreadCountBadge = ViewBindings.findChildViewById(view, id);
        if (unreadCountBadge == null) {
            throw missing(view, id);
        }

        // foregroundView is passed twice, filling both the private rootView parameter and the
        // public foregroundView one.
        return new StreamUiChannelListItemForegroundViewBinding(
                foregroundView,
                channelAvatarView,
                channelNameLabel,
                draftMessageLabel,
                foregroundView,
                guideline,
                lastMessageLabel,
                lastMessageTimeLabel,
                messageStatusImageView,
                muteIcon,
                readCountView,
                spacer,
                typingIndicatorView,
                unreadCountBadge
        );
    }

    /**
     * Returns the exception for the caller to throw. getResourceName supplies the readable
     * resource name for the message, and itself throws Resources.NotFoundException for an unknown
     * ID.
     */
    private static NullPointerException missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }

    /**
     * Satisfies ViewBinding by returning the same object as foregroundView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
