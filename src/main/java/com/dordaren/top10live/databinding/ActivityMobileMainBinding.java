/*
 * Binds the activity_mobile_main layout, exposing twenty-two of its views as typed, non-null
 * public fields alongside the private root. inflate builds the tree, and bind resolves each
 * required id against it one after another. Only when all twenty-two are found does the private
 * constructor run; the first miss ends the walk with an exception naming that id. Callers that
 * hold a binding can therefore use any field without null checks.
 */
package com.dordaren.top10live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityMobileMainBinding implements ViewBinding {
    /**
     * Returned by getRoot. The cast to ConstraintLayout happens only after all twenty-two lookups
     * succeed, so a wrong root type surfaces as ClassCastException, not as a missing-view error.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A FrameLayout, so the bannerContainer view must be a FrameLayout or subclass. A different
     * class makes the typed lookup in bind throw ClassCastException.
     */
    @NonNull
    public final FrameLayout bannerContainer;

    /**
     * Declared as plain View, like vAutoBlur, so any view class with this id passes bind.
     */
    @NonNull
    public final View divider;

    /**
     * EditText rather than TextView, so the layout view must be an EditText or subclass for the
     * typed lookup to succeed.
     */
    @NonNull
    public final EditText etSearch;

    /**
     * A second ProgressBar besides playerLoading. Each is found only by its own id, so swapping
     * the ids in the layout would silently swap these fields.
     */
    @NonNull
    public final ProgressBar gestureCircleProgress;

    @NonNull
    public final ImageView gestureIcon;

    /**
     * One of four child ConstraintLayouts besides the root. bind tells them apart only by id,
     * never by position.
     */
    @NonNull
    public final ConstraintLayout gestureOverlay;

    /**
     * Typed TextView like txtBranding, txtOnlineCount and txtScrollMessage; bind accepts any
     * TextView subclass for each.
     */
    @NonNull
    public final TextView gestureText;

    @NonNull
    public final ConstraintLayout headerSection;

    /**
     * ivFavoriteList, ivSearchClose, ivSearchToggle and gestureIcon are all ImageView; only the id
     * ties each field to its view.
     */
    @NonNull
    public final ImageView ivFavoriteList;

    @NonNull
    public final ImageView ivSearchClose;

    @NonNull
    public final ImageView ivSearchToggle;

    /**
     * A media3 PlayerView. The binding only holds the reference and does not attach a player to
     * it.
     */
    @NonNull
    public final PlayerView mainPlayerView;

    /**
     * A LinearLayout, so the msgBarContainer view must be that class or a subclass for bind to
     * succeed.
     */
    @NonNull
    public final LinearLayout msgBarContainer;

    @NonNull
    public final ConstraintLayout playerContainer;

    @NonNull
    public final ProgressBar playerLoading;

    @NonNull
    public final RecyclerView rvCategories;

    /**
     * rvChannels and rvCategories are both RecyclerView; the binding sets no adapter or layout
     * manager on either.
     */
    @NonNull
    public final RecyclerView rvChannels;

    @NonNull
    public final ConstraintLayout searchBarContainer;

    @NonNull
    public final TextView txtBranding;

    @NonNull
    public final TextView txtOnlineCount;

    /**
     * Plain TextView. The binding does not set text, so its content is whatever the layout or
     * later callers supply.
     */
    @NonNull
    public final TextView txtScrollMessage;

    @NonNull
    public final View vAutoBlur;

    /**
     * Takes the root plus all twenty-two children in the same order as the field declarations.
     * Only bind calls it, so that call's argument order must match exactly if a field is added.
     */
    private ActivityMobileMainBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull FrameLayout bannerContainer,
                                      @NonNull View divider,
                                      @NonNull EditText etSearch,
                                      @NonNull ProgressBar gestureCircleProgress,
                                      @NonNull ImageView gestureIcon,
                                      @NonNull ConstraintLayout gestureOverlay,
                                      @NonNull TextView gestureText,
                                      @NonNull ConstraintLayout headerSection,
                                      @NonNull ImageView ivFavoriteList,
                                      @NonNull ImageView ivSearchClose,
                                      @NonNull ImageView ivSearchToggle,
                                      @NonNull PlayerView mainPlayerView,
                                      @NonNull LinearLayout msgBarContainer,
                                      @NonNull ConstraintLayout playerContainer,
                                      @NonNull ProgressBar playerLoading,
                                      @NonNull RecyclerView rvCategories,
                                      @NonNull RecyclerView rvChannels,
                                      @NonNull ConstraintLayout searchBarContainer,
                                      @NonNull TextView txtBranding,
                                      @NonNull TextView txtOnlineCount,
                                      @NonNull TextView txtScrollMessage,
                                      @NonNull View vAutoBlur) {
        // Plain assignments with no checks; non-null is guaranteed by bind, not by this
        // constructor.
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.divider = divider;
        this.etSearch = etSearch;
        this.gestureCircleProgress = gestureCircleProgress;
        this.gestureIcon = gestureIcon;
        this.gestureOverlay = gestureOverlay;
        this.gestureText = gestureText;
        this.headerSection = headerSection;
        this.ivFavoriteList = ivFavoriteList;
        this.ivSearchClose = ivSearchClose;
        this.ivSearchToggle = ivSearchToggle;
        this.mainPlayerView = mainPlayerView;
        this.msgBarContainer = msgBarContainer;
        this.playerContainer = playerContainer;
        this.playerLoading = playerLoading;
        this.rvCategories = rvCategories;
        this.rvChannels = rvChannels;
        this.searchBarContainer = searchBarContainer;
        this.txtBranding = txtBranding;
        this.txtOnlineCount = txtOnlineCount;
        this.txtScrollMessage = txtScrollMessage;
        this.vAutoBlur = vAutoBlur;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The same object that was passed to bind, so it is the inflated layout root when the
        // binding was built via inflate.
        return rootView;
    }

    @NonNull
    public static ActivityMobileMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, leaving the root unattached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMobileMainBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // parent, when given, only shapes the root's layout params here. Attaching is done
        // separately below, so the inflater's return value is always the new root.
        View root = inflater.inflate(R.layout.activity_mobile_main, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws only once the root is already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityMobileMainBinding bind(@NonNull View rootView) {
        // Lookups run in alphabetical order of id names, each nested inside the previous success.
        // A missing view stops the walk, and later ids are never checked.
        int id = R.id.bannerContainer;
        FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
        if (bannerContainer != null) {

            // id is overwritten before every lookup; that stored value is what the error message
            // reports after a miss.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {

                // The lookup's generic return is cast to EditText at this assignment. A view of
                // another class here throws ClassCastException rather than reaching the
                // missing-view path.
                id = R.id.etSearch;
                EditText etSearch = ViewBindings.findChildViewById(rootView, id);
                if (etSearch != null) {

                    // gestureCircleProgress is checked before gestureIcon, gestureOverlay and
                    // gestureText purely by name order. So the first missing one of that group is
                    // the one reported.
                    id = R.id.gestureCircleProgress;
                    ProgressBar gestureCircleProgress = ViewBindings.findChildViewById(rootView, id);
                    if (gestureCircleProgress != null) {

                        id = R.id.gestureIcon;
                        ImageView gestureIcon = ViewBindings.findChildViewById(rootView, id);
                        if (gestureIcon != null) {

                            id = R.id.gestureOverlay;
                            ConstraintLayout gestureOverlay = ViewBindings.findChildViewById(rootView, id);
                            if (gestureOverlay != null) {

                                id = R.id.gestureText;
                                TextView gestureText = ViewBindings.findChildViewById(rootView, id);
                                if (gestureText != null) {

                                    id = R.id.headerSection;
                                    ConstraintLayout headerSection = ViewBindings.findChildViewById(rootView, id);
                                    // Example: if headerSection is absent, the first seven lookups
                                    // succeed and id holds R.id.headerSection. Control then drops
                                    // straight to the exception after the nested blocks.
                                    if (headerSection != null) {

                                        id = R.id.ivFavoriteList;
                                        ImageView ivFavoriteList = ViewBindings.findChildViewById(rootView, id);
                                        if (ivFavoriteList != null) {

                                            id = R.id.ivSearchClose;
                                            ImageView ivSearchClose = ViewBindings.findChildViewById(rootView, id);
                                            if (ivSearchClose != null) {

                                                id = R.id.ivSearchToggle;
                                                ImageView ivSearchToggle = ViewBindings.findChildViewById(rootView, id);
                                                if (ivSearchToggle != null) {

                                                    id = R.id.mainPlayerView;
                                                    PlayerView mainPlayerView = ViewBindings.findChildViewById(rootView, id);
                                                    if (mainPlayerView != null) {

                                                        id = R.id.msgBarContainer;
                                                        LinearLayout msgBarContainer = ViewBindings.findChildViewById(rootView, id);
                                                        if (msgBarContainer != null) {

                                                            id = R.id.playerContainer;
                                                            ConstraintLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
                                                            if (playerContainer != null) {

                                                                // playerLoading comes after playerContainer in the
                                                                // walk, so if both are missing the message names
                                                                // playerContainer.
                                                                id = R.id.playerLoading;
                                                                ProgressBar playerLoading = ViewBindings.findChildViewById(rootView, id);
                                                                if (playerLoading != null) {

                                                                    id = R.id.rvCategories;
                                                                    RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
                                                                    if (rvCategories != null) {

                                                                        id = R.id.rvChannels;
                                                                        RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
                                                                        if (rvChannels != null) {

                                                                            // searchBarContainer is looked up separately from
                                                                            // etSearch, ivSearchClose and ivSearchToggle. The
                                                                            // binding records no nesting between them, only that
                                                                            // each id exists somewhere under the root.
                                                                            id = R.id.searchBarContainer;
                                                                            ConstraintLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
                                                                            if (searchBarContainer != null) {

                                                                                id = R.id.txtBranding;
                                                                                TextView txtBranding = ViewBindings.findChildViewById(rootView, id);
                                                                                if (txtBranding != null) {

                                                                                    id = R.id.txtOnlineCount;
                                                                                    TextView txtOnlineCount = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (txtOnlineCount != null) {

                                                                                        id = R.id.txtScrollMessage;
                                                                                        TextView txtScrollMessage = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (txtScrollMessage != null) {

                                                                                            // vAutoBlur is the last lookup; reaching its null
                                                                                            // check means all twenty-one earlier views were
                                                                                            // found.
                                                                                            id = R.id.vAutoBlur;
                                                                                            View vAutoBlur = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (vAutoBlur != null) {

                                                                                                // The only exit besides the exception. The
                                                                                                // ConstraintLayout cast on rootView happens here,
                                                                                                // after every lookup.
                                                                                                return new ActivityMobileMainBinding(
                                                                                                        (ConstraintLayout) rootView,
                                                                                                        bannerContainer,
                                                                                                        divider,
                                                                                                        etSearch,
                                                                                                        gestureCircleProgress,
                                                                                                        gestureIcon,
                                                                                                        gestureOverlay,
                                                                                                        gestureText,
                                                                                                        headerSection,
                                                                                                        ivFavoriteList,
                                                                                                        ivSearchClose,
                                                                                                        ivSearchToggle,
                                                                                                        mainPlayerView,
                                                                                                        msgBarContainer,
                                                                                                        playerContainer,
                                                                                                        playerLoading,
                                                                                                        rvCategories,
                                                                                                        rvChannels,
                                                                                                        searchBarContainer,
                                                                                                        txtBranding,
                                                                                                        txtOnlineCount,
                                                                                                        txtScrollMessage,
                                                                                                        vAutoBlur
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
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever of the twenty-two checks failed first. getResourceName turns the
        // stored int id into its package:type/name form so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // This is a NullPointerException, not a ClassCastException or a custom type, so callers
        // that handle a missing layout view must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
