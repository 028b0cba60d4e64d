/*
 * Wires the three AboutActivity view fields to their layout ids through ButterKnife's Finder, and
 * sets them back to null on unbind.
 */
package com.aldanor.catfish.ui.view.about.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements
		ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails the binding when the id is absent, and the quoted field name goes
		// into that error text; castView then converts the found view to the field's type.
		target.iconBack = finder.castView(
				(View) finder.findRequiredView(source, R.id.icon_back,
						"field 'iconBack'"), R.id.icon_back, "field 'iconBack'");
		target.tvUpdate = finder.castView(
				(View) finder.findRequiredView(source, R.id.tv_update,
						"field 'tvUpdate'"), R.id.tv_update, "field 'tvUpdate'");
		target.tvVersion = finder.castView(
				(View) finder.findRequiredView(source, R.id.tv_version,
						"field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
	}

	@Override
	public void unbind(T target) {

		target.iconBack = null;
		target.tvUpdate = null;
		target.tvVersion = null;

	}

}
