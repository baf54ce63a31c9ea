/*
 * Binds the TV main screen, which splits into a player section and a sidebar with search, category
 * and channel lists, plus message bar, watermark, ad container and blur views. The two-argument
 * inflate path inflates activity_tv_main and calls bind. bind resolves thirteen IDs in a fixed
 * order before building the binding, so one missing view stops the whole bind. Unlike the other
 * activity bindings, the root here is a LinearLayout, and getRoot is typed to match. Fields are
 * public and final, so callers share the same view objects for the lifetime of the binding.
 */
package com.dordaren.top10live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public final class ActivityTvMainBinding implements ViewBinding {
  /**
   * Root of the hierarchy, typed LinearLayout; getRoot returns exactly this object, and bind casts
   * to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final PlayerView mainPlayerView;

  @NonNull
  public final LinearLayout msgBarContainer;

  @NonNull
  public final ProgressBar playerLoading;

  /**
   * A ConstraintLayout nested under the LinearLayout root; it is found by ID like any child, not
   * by the root cast.
   */
  @NonNull
  public final ConstraintLayout playerSection;

  /**
   * rvCategories and rvChannels share a type, so only their IDs tell them apart; swapping the IDs
   * in the layout would bind each field to the other list without any error.
   */
  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvChannels;

  @NonNull
  public final LinearLayout sidebarSection;

  /**
   * Typed FrameLayout; the view with this ID must be a FrameLayout or a subclass, or the
   * assignment in bind fails at runtime.
   */
  @NonNull
  public final FrameLayout tvAdContainer;

  @NonNull
  public final TextView txtOnlineCount;

  @NonNull
  public final TextView txtScrollMessage;

  @NonNull
  public final TextView txtWatermark;

  /**
   * Declared as plain View, so any view class with this ID satisfies it; callers needing a more
   * specific type must cast.
   */
  @NonNull
  public final View vAutoBlur;

  /**
   * Private with fourteen parameters in field order; bind passes them positionally, so changing
   * field order here means changing the call in bind too.
   */
  private ActivityTvMainBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull PlayerView mainPlayerView, @NonNull LinearLayout msgBarContainer,
      @NonNull ProgressBar playerLoading, @NonNull ConstraintLayout playerSection,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvChannels,
      @NonNull LinearLayout sidebarSection, @NonNull FrameLayout tvAdContainer,
      @NonNull TextView txtOnlineCount, @NonNull TextView txtScrollMessage,
      @NonNull TextView txtWatermark, @NonNull View vAutoBlur) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.mainPlayerView = mainPlayerView;
    this.msgBarContainer = msgBarContainer;
    this.playerLoading = playerLoading;
    this.playerSection = playerSection;
    this.rvCategories = rvCategories;
    this.rvChannels = rvChannels;
    this.sidebarSection = sidebarSection;
    this.tvAdContainer = tvAdContainer;
    this.txtOnlineCount = txtOnlineCount;
    this.txtScrollMessage = txtScrollMessage;
    this.txtWatermark = txtWatermark;
    this.vAutoBlur = vAutoBlur;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root keeps no parent layout params until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attachment happens only through the explicit addView
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tv_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvMainBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen steps writes id before its lookup; the first null exits the block with
    // id naming that view, and later views are never searched.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.mainPlayerView;
      PlayerView mainPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mainPlayerView == null) {
        break missingId;
      }

      id = R.id.msgBarContainer;
      LinearLayout msgBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgBarContainer == null) {
        break missingId;
      }

      id = R.id.playerLoading;
      ProgressBar playerLoading = ViewBindings.findChildViewById(rootView, id);
      if (playerLoading == null) {
        break missingId;
      }

      id = R.id.playerSection;
      ConstraintLayout playerSection = ViewBindings.findChildViewById(rootView, id);
      if (playerSection == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvChannels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.sidebarSection;
      LinearLayout sidebarSection = ViewBindings.findChildViewById(rootView, id);
      if (sidebarSection == null) {
        break missingId;
      }

      id = R.id.tvAdContainer;
      FrameLayout tvAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvAdContainer == null) {
        break missingId;
      }

      id = R.id.txtOnlineCount;
      TextView txtOnlineCount = ViewBindings.findChildViewById(rootView, id);
      if (txtOnlineCount == null) {
        break missingId;
      }

      id = R.id.txtScrollMessage;
      TextView txtScrollMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtScrollMessage == null) {
        break missingId;
      }

      id = R.id.txtWatermark;
      TextView txtWatermark = ViewBindings.findChildViewById(rootView, id);
      if (txtWatermark == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirteen views were found under rootView.
      id = R.id.vAutoBlur;
      View vAutoBlur = ViewBindings.findChildViewById(rootView, id);
      if (vAutoBlur == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the inflated root is some other
      // view type.
      return new ActivityTvMainBinding((LinearLayout) rootView, etSearch, mainPlayerView,
          msgBarContainer, playerLoading, playerSection, rvCategories, rvChannels, sidebarSection,
          tvAdContainer, txtOnlineCount, txtScrollMessage, txtWatermark, vAutoBlur);
    }
    // Turns the stored ID into a name such as com.dordaren.top10live:id/rvChannels for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
