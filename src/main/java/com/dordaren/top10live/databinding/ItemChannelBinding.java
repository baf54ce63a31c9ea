/*
 * Binds one channel row on a MaterialCardView: logo image, channel name, index, live badge and
 * start time. It is typically inflated once per list item through the parent-taking inflate, and
 * the result is kept for reuse. bind looks up each of the five views in order, and any absence
 * aborts with an exception naming the first missing ID. The resulting fields stay fixed, so a
 * holder can update text and images on them repeatedly without new lookups.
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

public final class ItemChannelBinding implements ViewBinding {
  /**
   * The card itself; getRoot returns it for use as an item view.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtChannelName;

  /**
   * Present here but absent from the grid variant, which has ivFavorite instead; code shared
   * between the two cannot rely on either field.
   */
  @NonNull
  public final TextView txtIndex;

  @NonNull
  public final TextView txtLiveBadge;

  @NonNull
  public final TextView txtStartTime;

  /**
   * Private; only bind builds instances, and only after every lookup has returned a view.
   */
  private ItemChannelBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgLogo,
      @NonNull TextView txtChannelName, @NonNull TextView txtIndex, @NonNull TextView txtLiveBadge,
      @NonNull TextView txtStartTime) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.txtChannelName = txtChannelName;
    this.txtIndex = txtIndex;
    this.txtLiveBadge = txtLiveBadge;
    this.txtStartTime = txtStartTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the card's XML layout params be kept when attachToParent is false.
    View root = inflater.inflate(R.layout.item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelBinding bind(@NonNull View rootView) {
    int id;
    // Order is imgLogo, txtChannelName, txtIndex, txtLiveBadge, txtStartTime; with txtIndex and
    // txtStartTime both missing, the exception names txtIndex.
    missingId: {
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txtChannelName;
      TextView txtChannelName = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelName == null) {
        break missingId;
      }

      id = R.id.txtIndex;
      TextView txtIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtIndex == null) {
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

      // The root must be a MaterialCardView; any other top-level view throws ClassCastException
      // here.
      return new ItemChannelBinding((MaterialCardView) rootView, imgLogo, txtChannelName, txtIndex,
          txtLiveBadge, txtStartTime);
    }
    // The ID kept in id when the block was left is resolved to a name such as
    // com.dordaren.top10live:id/txtIndex for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
