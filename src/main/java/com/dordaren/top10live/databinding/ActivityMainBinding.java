/*
 * Gives typed access to the nine child views of the activity_main layout, including a media3
 * PlayerView, two RecyclerViews and a ProgressBar. inflate creates the tree from that layout, and
 * bind walks the required ids in order. A caller either gets a binding whose every field is
 * non-null, or an exception naming the first id that had no view. The fields are final and public,
 * and the root stays private behind getRoot.
 */
package com.dordaren.top10live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordaren.top10live.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so any widget carrying the divider id satisfies bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout headerSection;

    /**
     * Declared as a media3 PlayerView, so the mainPlayerView view in the layout must be that class
     * or a subclass. Otherwise bind fails with ClassCastException instead of the missing-view
     * message.
     */
    @NonNull
    public final PlayerView mainPlayerView;

    @NonNull
    public final ConstraintLayout playerContainer;

    @NonNull
    public final ProgressBar playerLoading;

    @NonNull
    public final RecyclerView rvCategories;

    @NonNull
    public final RecyclerView rvChannels;

    @NonNull
    public final TextView txtBranding;

    @NonNull
    public final TextView txtOnlineCount;

    /**
     * Only bind calls this, once all nine views are found, so nothing here rechecks for null.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView,
                                @NonNull View divider,
                                @NonNull ConstraintLayout headerSection,
                                @NonNull PlayerView mainPlayerView,
                                @NonNull ConstraintLayout playerContainer,
                                @NonNull ProgressBar playerLoading,
                                @NonNull RecyclerView rvCategories,
                                @NonNull RecyclerView rvChannels,
                                @NonNull TextView txtBranding,
                                @NonNull TextView txtOnlineCount) {
        this.rootView = rootView;
        this.divider = divider;
        this.headerSection = headerSection;
        this.mainPlayerView = mainPlayerView;
        this.playerContainer = playerContainer;
        this.playerLoading = playerLoading;
        this.rvCategories = rvCategories;
        this.rvChannels = rvChannels;
        this.txtBranding = txtBranding;
        this.txtOnlineCount = txtOnlineCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for a caller that attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The root is inflated with attach false and added afterwards, so the return value is the
        // new root in both branches. bind therefore always receives the layout's own
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Checks run in alphabetical id order, not layout order, so with several views absent the
        // error names the earliest one in this sequence.
        int id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {

            id = R.id.headerSection;
            ConstraintLayout headerSection = ViewBindings.findChildViewById(rootView, id);
            if (headerSection != null) {

                id = R.id.mainPlayerView;
                PlayerView mainPlayerView = ViewBindings.findChildViewById(rootView, id);
                if (mainPlayerView != null) {

                    id = R.id.playerContainer;
                    ConstraintLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
                    if (playerContainer != null) {

                        id = R.id.playerLoading;
                        ProgressBar playerLoading = ViewBindings.findChildViewById(rootView, id);
                        if (playerLoading != null) {

                            id = R.id.rvCategories;
                            RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
                            if (rvCategories != null) {

                                id = R.id.rvChannels;
                                RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
                                if (rvChannels != null) {

                                    id = R.id.txtBranding;
                                    TextView txtBranding = ViewBindings.findChildViewById(rootView, id);
                                    if (txtBranding != null) {

                                        id = R.id.txtOnlineCount;
                                        TextView txtOnlineCount = ViewBindings.findChildViewById(rootView, id);
                                        if (txtOnlineCount != null) {

                                            // All nine lookups have returned a view, so the root
                                            // cast is the only step left that can fail.
                                            return new ActivityMainBinding(
                                                    (ConstraintLayout) rootView,
                                                    divider,
                                                    headerSection,
                                                    mainPlayerView,
                                                    playerContainer,
                                                    playerLoading,
                                                    rvCategories,
                                                    rvChannels,
                                                    txtBranding,
                                                    txtOnlineCount
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control falls through here from whichever check first returned null. For example, if
        // only txtOnlineCount is absent, all eight earlier lookups succeed, id ends as
        // R.id.txtOnlineCount, and the message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
