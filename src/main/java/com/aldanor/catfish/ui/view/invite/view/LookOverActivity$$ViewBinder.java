/*
 * Binds the seven views of the invite-friends screen to the activity's fields and clears them
 * again. bind looks each view up by resource id in the given source and casts it to the field's
 * type. unbind sets the same fields back to null.
 */
package com.aldanor.catfish.ui.view.invite.view;

import android.view.View;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class LookOverActivity$$ViewBinder<T extends LookOverActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack'");
        target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'");
        view = finder.findRequiredView(source, R.id.tv_friends_count, "field 'tvFriendsCount'");
        target.tvFriendsCount = finder.castView(view, R.id.tv_friends_count, "field 'tvFriendsCount'");
        view = finder.findRequiredView(source, R.id.tv_total_income, "field 'tvTotalIncome'");
        target.tvTotalIncome = finder.castView(view, R.id.tv_total_income, "field 'tvTotalIncome'");
        view = finder.findRequiredView(source, R.id.tv_enroute_income, "field 'tvEnrouteIncome'");
        target.tvEnrouteIncome = finder.castView(view, R.id.tv_enroute_income, "field 'tvEnrouteIncome'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare'");
        target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
        view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
    }

    @Override
    public void unbind(T target) {
        target.iconBack = null;
        target.tvFriendsCount = null;
        target.tvTotalIncome = null;
        target.tvEnrouteIncome = null;
        target.recyclerView = null;
        target.imgShare = null;
        target.rootView = null;
    }
}
