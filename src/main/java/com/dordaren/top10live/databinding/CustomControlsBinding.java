/*
 * Binds a custom playback controls layout: two app buttons for fullscreen and mute, plus
 * play/pause, position, duration and time bar. The app buttons use this app's IDs, while the
 * playback widgets use IDs from the media3 ui library, so the layout must declare those library
 * IDs to bind. inflate and bind follow the same path as the other bindings: inflate
 * custom_controls, then resolve every ID before building the binding. If any ID is missing, bind
 * throws and names that ID.
 */
package com.dordaren.top10live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordaren.top10live.R;

public final class CustomControlsBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of custom_controls; getRoot hands back this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnFullscreen;

  @NonNull
  public final ImageButton btnMute;

  /**
   * exoDuration, exoPosition, exoPlayPause and exoProgress are looked up by media3 library IDs, so
   * renaming them in the layout to app IDs makes bind throw.
   */
  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as media3 DefaultTimeBar; a plain seek bar carrying the exo_progress ID would not
   * satisfy this field.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  /**
   * Only bind calls this, after all six controls are resolved, so each field is non-null.
   */
  private CustomControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnFullscreen, @NonNull ImageButton btnMute,
      @NonNull TextView exoDuration, @NonNull ImageButton exoPlayPause,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress) {
    this.rootView = rootView;
    this.btnFullscreen = btnFullscreen;
    this.btnMute = btnMute;
    this.exoDuration = exoDuration;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching; the controls root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attachToParent true with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.custom_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomControlsBinding bind(@NonNull View rootView) {
    int id;
    // The two app-ID buttons are checked first, then the four library-ID widgets; the first absent
    // one ends the block with its ID in id.
    missingId: {
      id = R.id.btnFullscreen;
      ImageButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btnMute;
      ImageButton btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      // Qualified with the media3 ui package because these IDs belong to that library's resources,
      // not to com.dordaren.top10live.R.
      id = androidx.media3.ui.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; another root type throws ClassCastException even if
      // every control was found.
      return new CustomControlsBinding((ConstraintLayout) rootView, btnFullscreen, btnMute,
          exoDuration, exoPlayPause, exoPosition, exoProgress);
    }
    // For a library ID, getResourceName reports the media3 package name, e.g.
    // androidx.media3.ui:id/exo_progress, so the message shows which library ID is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
