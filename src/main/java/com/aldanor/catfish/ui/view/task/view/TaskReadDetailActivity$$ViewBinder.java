/*
 * Attaches TaskReadDetailActivity's six view fields, among them the progress bar and the
 * TouchWebView, to the views in source with matching ids. Each id is found with findRequiredView,
 * which fails with the quoted field name when the layout lacks it. castView then turns the view
 * into the field's declared type, so a view of another type also fails here, at bind time.
 */
package com.aldanor.catfish.ui.view.task.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;
import com.aldanor.catfish.widget.TouchWebView;

public class TaskReadDetailActivity$$ViewBinder<T extends TaskReadDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack'");
        target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_task_desc, "field 'tvTaskDesc'");
        target.tvTaskDesc = finder.castView(view, R.id.tv_task_desc, "field 'tvTaskDesc'");
        view = finder.findRequiredView(source, R.id.icon_red, "field 'iconRed'");
        target.iconRed = finder.castView(view, R.id.icon_red, "field 'iconRed'");
        view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
        target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
        view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    }

    /**
     * After unbind these six fields are null, so nothing may touch them until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.iconBack = null;
        target.tvTitle = null;
        target.tvTaskDesc = null;
        target.iconRed = null;
        target.seekBar = null;
        target.mWebView = null;
    }
}
