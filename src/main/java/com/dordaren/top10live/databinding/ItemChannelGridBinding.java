/*
 * Binds one grid cell for a channel on a MaterialCardView: logo, favourite icon, name, live badge
 * and start time. Like the list row, it shares the imgLogo, txtChannelName, txtLiveBadge and
 * txtStartTime IDs. It swaps the index text for a favourite image, so the two layouts are not
 * interchangeable under one binding. Creation goes through inflate or bind, and bind finishes all
 * five lookups before the constructor runs.
 */
package com.dordaren.top10live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dordaren.top10live.R;

public final class ItemChannelGridBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Found only in this grid layout; the row binding has no such field, so favourite handling needs
   * this binding specifically.
   */
  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final TextView txtChannelName;

  @NonNull
  public final TextView txtLiveBadge;

  @NonNull
  public final TextView txtStartTime;

  /**
   * Called only from bind once all five views are in hand, so none of the fields can be null.
   */
  private ItemChannelGridBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgLogo,
      @NonNull ImageView ivFavorite, @NonNull TextView txtChannelName,
      @NonNull TextView txtLiveBadge, @NonNull TextView txtStartTime) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.ivFavorite = ivFavorite;
    this.txtChannelName = txtChannelName;
    this.txtLiveBadge = txtLiveBadge;
    this.txtStartTime = txtStartTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the card unattached; the caller's container later sets
    // its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; when true, addView below does the
    // attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_channel_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelGridBinding bind(@NonNull View rootView) {
    int id;
    // imgLogo is checked first and ivFavorite second; a layout that drops both reports imgLogo,
    // since id is overwritten only when a lookup succeeds and the next starts.
    missingId: {
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.txtChannelName;
      TextView txtChannelName = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelName == null) {
        break missingId;
      }

      id = R.id.txtLiveBadge;
      TextView txtLiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveBadge == null) {
        break missingId;
      }

      id = R.id.txtStartTime;
      TextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      // Casting the root to MaterialCardView throws ClassCastException if the grid layout's top
      // view is another type.
      return new ItemChannelGridBinding((MaterialCardView) rootView, imgLogo, ivFavorite,
          txtChannelName, txtLiveBadge, txtStartTime);
    }
    // Reached only after a break; for example, a missing ivFavorite yields a message ending in
    // com.dordaren.top10live:id/ivFavorite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
