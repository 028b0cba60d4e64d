/*
 * Attaches TaskReadActivity's four view fields to the views in source that have the matching ids,
 * and detaches them again. bind finds each id with findRequiredView, which fails with the quoted
 * field name when the id is missing, and then casts the view to the field's type. unbind sets the
 * same four fields back to null, so the activity must not use them after that.
 */
package com.aldanor.catfish.ui.view.task.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TaskReadActivity$$ViewBinder<T extends TaskReadActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack'");
        target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.iconBack = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
