/*
 * Wraps the activity_favorite layout so callers reach its six child views through typed, non-null
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind resolves each child in a fixed order and either returns a complete binding or throws,
 * naming the first child it could not find.
 */
package com.dordaren.top10live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordaren.top10live.R;

public final class ActivityFavoriteBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the view it receives to ConstraintLayout, so any
     * other root type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final View dividerFav;

    @NonNull
    public final ConstraintLayout favHeader;

    @NonNull
    public final RecyclerView rvFavorites;

    @NonNull
    public final TextView txtFavTitle;

    @NonNull
    public final TextView txtNoFavorites;

    /**
     * Private, so every instance comes from bind after all six lookups have succeeded.
     */
    private ActivityFavoriteBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ImageView btnBack,
                                    @NonNull View dividerFav,
                                    @NonNull ConstraintLayout favHeader,
                                    @NonNull RecyclerView rvFavorites,
                                    @NonNull TextView txtFavTitle,
                                    @NonNull TextView txtNoFavorites) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.dividerFav = dividerFav;
        this.favHeader = favHeader;
        this.rvFavorites = rvFavorites;
        this.txtFavTitle = txtFavTitle;
        this.txtNoFavorites = txtNoFavorites;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the new root rather than the
        // parent. parent only supplies layout params, and attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFavoriteBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a check fails it still names the view that
        // was missing.
        int id = R.id.btnBack;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {

            id = R.id.dividerFav;
            View dividerFav = ViewBindings.findChildViewById(rootView, id);
            if (dividerFav != null) {

                id = R.id.favHeader;
                ConstraintLayout favHeader = ViewBindings.findChildViewById(rootView, id);
                if (favHeader != null) {

                    id = R.id.rvFavorites;
                    RecyclerView rvFavorites = ViewBindings.findChildViewById(rootView, id);
                    if (rvFavorites != null) {

                        id = R.id.txtFavTitle;
                        TextView txtFavTitle = ViewBindings.findChildViewById(rootView, id);
                        if (txtFavTitle != null) {

                            id = R.id.txtNoFavorites;
                            TextView txtNoFavorites = ViewBindings.findChildViewById(rootView, id);
                            if (txtNoFavorites != null) {

                                return new ActivityFavoriteBinding(
                                        (ConstraintLayout) rootView,
                                        btnBack,
                                        dividerFav,
                                        favHeader,
                                        rvFavorites,
                                        txtFavTitle,
                                        txtNoFavorites
                                );
                            }
                        }
                    }
                }
            }
        }
        // Example: btnBack and dividerFav are found but favHeader is absent. id is then
        // R.id.favHeader, and getResourceName gives its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
