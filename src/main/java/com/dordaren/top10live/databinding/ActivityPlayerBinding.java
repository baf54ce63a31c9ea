/*
 * Gives the player screen typed access to its loading bar, player view, logo text and blur view,
 * so callers avoid repeated ID lookups. Both inflate overloads end in bind, and bind either
 * returns a binding with every view found or throws. A caller usually inflates, sets getRoot as
 * the content view, then works through the fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordaren.top10live.R;

public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar playerProgressBar;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView txtPermanentLogo;

  @NonNull
  public final View vAutoBlur;

  /**
   * Private, so bind is the only way to build an instance; every field is therefore non-null and
   * fixed for the binding's life.
   */
  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar playerProgressBar, @NonNull PlayerView playerView,
      @NonNull TextView txtPermanentLogo, @NonNull View vAutoBlur) {
    this.rootView = rootView;
    this.playerProgressBar = playerProgressBar;
    this.playerView = playerView;
    this.txtPermanentLogo = txtPermanentLogo;
    this.vAutoBlur = vAutoBlur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand below, so the parent only supplies layout
    // params; attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view's ID;
    // lookups follow field order, so if playerProgressBar and playerView are both absent, only
    // playerProgressBar is reported.
    missingId: {
      id = R.id.playerProgressBar;
      ProgressBar playerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playerProgressBar == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.txtPermanentLogo;
      TextView txtPermanentLogo = ViewBindings.findChildViewById(rootView, id);
      if (txtPermanentLogo == null) {
        break missingId;
      }

      id = R.id.vAutoBlur;
      View vAutoBlur = ViewBindings.findChildViewById(rootView, id);
      if (vAutoBlur == null) {
        break missingId;
      }

      return new ActivityPlayerBinding((ConstraintLayout) rootView, playerProgressBar, playerView,
          txtPermanentLogo, vAutoBlur);
    }
    // Converts the numeric ID to its resource name, such as com.dordaren.top10live:id/vAutoBlur, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
