/*
 * Binds the splash layout's logo, progress widgets and welcome text to typed fields. inflate
 * builds the layout from activity_splash and passes its root to bind. bind checks each required
 * view in turn and only then constructs the binding, so a caller holding an instance can use every
 * field without null checks. A layout change that removes or renames one of these IDs shows up the
 * first time bind runs, not later on a field access.
 */
package com.dordaren.top10live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordaren.top10live.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Returned by getRoot; the activity passes it to setContentView or adds it to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final ProgressBar splashProgress;

  @NonNull
  public final TextView txtProgressPercent;

  @NonNull
  public final TextView txtWelcome;

  /**
   * Reached only from bind after all five lookups have succeeded, so none of the arguments can be
   * null here.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLogo,
      @NonNull LinearLayout progressContainer, @NonNull ProgressBar splashProgress,
      @NonNull TextView txtProgressPercent, @NonNull TextView txtWelcome) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.progressContainer = progressContainer;
    this.splashProgress = splashProgress;
    this.txtProgressPercent = txtProgressPercent;
    this.txtWelcome = txtWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens through addView, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Checks run imgLogo, progressContainer, splashProgress, txtProgressPercent, txtWelcome; if,
    // for example, splashProgress and txtWelcome are both absent, id still holds splashProgress
    // when the block exits, and that is the one named.
    missingId: {
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.splashProgress;
      ProgressBar splashProgress = ViewBindings.findChildViewById(rootView, id);
      if (splashProgress == null) {
        break missingId;
      }

      id = R.id.txtProgressPercent;
      TextView txtProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressPercent == null) {
        break missingId;
      }

      id = R.id.txtWelcome;
      TextView txtWelcome = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcome == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root type fails with
      // ClassCastException here even when all five children were found.
      return new ActivitySplashBinding((ConstraintLayout) rootView, imgLogo, progressContainer,
          splashProgress, txtProgressPercent, txtWelcome);
    }
    // Reached only through a break. The exception type is NullPointerException, not a resource
    // error, so callers that catch by type must expect it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
