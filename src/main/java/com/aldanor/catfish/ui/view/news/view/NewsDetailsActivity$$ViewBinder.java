/*
 * Binds the activity's view fields to views found by id in a given source, and clears them again.
 * bind looks up each id with the finder, which treats every view as required, then casts it to the
 * field's declared type and assigns it directly. unbind sets the same fourteen fields back to
 * null. Because the fields are written directly, they must stay non-private and this class must
 * stay in the activity's package.
 */
package com.aldanor.catfish.ui.view.news.view;

import android.view.View;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class NewsDetailsActivity$$ViewBinder<T extends NewsDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, so each find-then-cast pair must use the same id
        // on both lines.
        View view;
        view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack'");
        target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'");
        view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
        target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar1'");
        target.progressBar1 = finder.castView(view, R.id.progressBar1, "field 'progressBar1'");
        view = finder.findRequiredView(source, R.id.fl_web, "field 'flWeb'");
        target.flWeb = finder.castView(view, R.id.fl_web, "field 'flWeb'");
        view = finder.findRequiredView(source, R.id.full_video, "field 'fullVideo'");
        target.fullVideo = finder.castView(view, R.id.full_video, "field 'fullVideo'");
        view = finder.findRequiredView(source, R.id.ll_none, "field 'llNone'");
        target.llNone = finder.castView(view, R.id.ll_none, "field 'llNone'");
        view = finder.findRequiredView(source, R.id.ll_show_all, "field 'llShowAll'");
        target.llShowAll = finder.castView(view, R.id.ll_show_all, "field 'llShowAll'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.circleProgressBar, "field 'circleProgressBar'");
        target.circleProgressBar = finder.castView(view, R.id.circleProgressBar, "field 'circleProgressBar'");
        view = finder.findRequiredView(source, R.id.rl_button, "field 'rlButton'");
        target.rlButton = finder.castView(view, R.id.rl_button, "field 'rlButton'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'");
        target.llRootView = finder.castView(view, R.id.ll_root_view, "field 'llRootView'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the target no longer holds its views; a field added
        // to bind needs a matching null here.
        target.iconBack = null;
        target.llShare = null;
        target.tvTitle = null;
        target.progressBar1 = null;
        target.flWeb = null;
        target.fullVideo = null;
        target.llNone = null;
        target.llShowAll = null;
        target.recyclerView = null;
        target.scrollView = null;
        target.circleProgressBar = null;
        target.rlButton = null;
        target.tvCount = null;
        target.llRootView = null;
    }
}
