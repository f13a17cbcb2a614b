/*
 * Inflates the attachment media layout and gathers its root and eight named child views into one
 * object, so callers reach each view through a typed final field instead of repeated lookups. Both
 * inflate overloads end in bind. bind looks up every child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. After construction the object only
 * keeps references; it does no further work.
 */
package io.getstream.chat.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.LegacyPlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.getstream.chat.android.ui.R;

public final class StreamUiActivityAttachmentMediaBinding implements ViewBinding {
    @NonNull
    public final ImageView audioImageView;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final LegacyPlayerControlView controls;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final ImageView headerLeftActionButton;
    @NonNull
    public final TextView headerTitleTextView;
    /**
     * Private and exposed only through getRoot; it is the inflated view itself, cast to
     * ConstraintLayout in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private StreamUiActivityAttachmentMediaBinding(ConstraintLayout rootView,
                                                   ImageView audioImageView,
                                                   FrameLayout contentContainer,
                                                   LegacyPlayerControlView controls,
                                                   ConstraintLayout header,
                                                   ImageView headerLeftActionButton,
                                                   TextView headerTitleTextView,
                                                   PlayerView playerView,
                                                   ProgressBar progressBar) {
        this.rootView = rootView;
        this.audioImageView = audioImageView;
        this.contentContainer = contentContainer;
        this.controls = controls;
        this.header = header;
        this.headerLeftActionButton = headerLeftActionButton;
        this.headerTitleTextView = headerTitleTextView;
        this.playerView = playerView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StreamUiActivityAttachmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout's root takes no layout params from a container
        // and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StreamUiActivityAttachmentMediaBinding inflate(@NonNull LayoutInflater inflater,
                                                                 ViewGroup parent,
                                                                 boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, while parent still supplies
        // layout params; attaching happens on the next line only when requested. A true
        // attachToParent with a null parent fails at addView with a NullPointerException.
        View view = inflater.inflate(R.layout.stream_ui_activity_attachment_media, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static StreamUiActivityAttachmentMediaBinding bind(@NonNull View view) {
        // One variable is reused for every lookup, so when a check fails, missing receives the ID
        // that was just searched for.
        int id;

        id = R.id.audioImageView;
        ImageView audioImageView = ViewBindings.findChildViewById(view, id);
        if (audioImageView == null) {
            throw missing(view, id);
        }

        id = R.id.contentContainer;
        FrameLayout contentContainer = ViewBindings.findChildViewById(view, id);
        if (contentContainer == null) {
            throw missing(view, id);
        }

        id = R.id.controls;
        LegacyPlayerControlView controls = ViewBindings.findChildViewById(view, id);
        if (controls == null) {
            throw missing(view, id);
        }

        id = R.id.header;
        ConstraintLayout header = ViewBindings.findChildViewById(view, id);
        if (header == null) {
            throw missing(view, id);
        }

        id = R.id.headerLeftActionButton;
        ImageView headerLeftActionButton = ViewBindings.findChildViewById(view, id);
        if (headerLeftActionButton == null) {
            throw missing(view, id);
        }

        id = R.id.headerTitleTextView;
        TextView headerTitleTextView = ViewBindings.findChildViewById(view, id);
        if (headerTitleTextView == null) {
            throw missing(view, id);
        }

        id = R.id.playerView;
        PlayerView playerView = ViewBindings.findChildViewById(view, id);
        if (playerView == null) {
            throw missing(view, id);
        }

        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) {
            throw missing(view, id);
        }

        // The root is cast rather than looked up. A layout whose root is not a ConstraintLayout
        // therefore fails here with a ClassCastException, after all eight child lookups have
        // succeeded.
        return new StreamUiActivityAttachmentMediaBinding(
                (ConstraintLayout) view,
                audioImageView,
                contentContainer,
                controls,
                header,
                headerLeftActionButton,
                headerTitleTextView,
                playerView,
                progressBar
        );
    }

    /**
     * Builds the exception but does not throw it, which is why each check reads throw
     * missing(...). getResourceName turns the numeric ID into its package:type/entry name for the
     * message, and itself throws Resources.NotFoundException if the ID is unknown.
     */
    private static NullPointerException missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
