/*
 * Binds the income screen's view references into an IncomeActivity. bind looks up each layout id
 * in the given source, casts the found view to the field's declared type and stores it directly in
 * the matching field. unbind sets every one of those 24 fields back to null. The two methods
 * mirror each other field for field, so a view added to or removed from one must change in the
 * other too. bind needs the activity's layout to be in place already, and after unbind the
 * activity must not touch these fields.
 */
package com.aldanor.catfish.ui.view.income.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * T is bounded by IncomeActivity so the fields can be assigned directly; this works only because
 * both classes share a package and the fields have default access.
 */
public class IncomeActivity$$ViewBinder<T extends com.aldanor.catfish.ui.view.income.view.IncomeActivity> implements ButterKnife.ViewBinder<T> {
    public IncomeActivity$$ViewBinder() {
    }

    /**
     * Each lookup goes through findRequiredView, which fails instead of returning null when the id
     * is absent from source; the quoted "field '...'" text only describes the field in that
     * failure message. castView then narrows the View to the field's type and takes the id and
     * description again for its own cast error.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvTodayText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_today_text, "field 'tvTodayText'"), R.id.tv_today_text, "field 'tvTodayText'");
        target.tvYesterdayText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_yesterday_text, "field 'tvYesterdayText'"), R.id.tv_yesterday_text, "field 'tvYesterdayText'");
        target.tvYesterday = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_yesterday, "field 'tvYesterday'"), R.id.tv_yesterday, "field 'tvYesterday'");
        target.tvTotalText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_total_text, "field 'tvTotalText'"), R.id.tv_total_text, "field 'tvTotalText'");
        target.tvTotal = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'"), R.id.tv_total, "field 'tvTotal'");
        target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvContent = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.tvCatFishMoney = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_cat_fish_money, "field 'tvCatFishMoney'"), R.id.tv_cat_fish_money, "field 'tvCatFishMoney'");
        // Plain View fields skip castView because no narrowing is needed; linePocketMoney and
        // vLine are bound the same way.
        target.lineCatFishMoney = (View)finder.findRequiredView(source, R.id.line_cat_fish_money, "field 'lineCatFishMoney'");
        target.tvPocketMoney = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_pocket_money, "field 'tvPocketMoney'"), R.id.tv_pocket_money, "field 'tvPocketMoney'");
        target.linePocketMoney = (View)finder.findRequiredView(source, R.id.line_pocket_money, "field 'linePocketMoney'");
        target.llTab = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'"), R.id.ll_tab, "field 'llTab'");
        target.recyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = (SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        target.tvSunIncomeMap = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_sun_income_map, "field 'tvSunIncomeMap'"), R.id.tv_sun_income_map, "field 'tvSunIncomeMap'");
        target.llCatFishMoney = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_cat_fish_money, "field 'llCatFishMoney'"), R.id.ll_cat_fish_money, "field 'llCatFishMoney'");
        target.llPocketMoney = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_pocket_money, "field 'llPocketMoney'"), R.id.ll_pocket_money, "field 'llPocketMoney'");
        target.llNoList = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_no_list, "field 'llNoList'"), R.id.ll_no_list, "field 'llNoList'");
        target.tvToday = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_today, "field 'tvToday'"), R.id.tv_today, "field 'tvToday'");
        target.vLine = (View)finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.iconBack = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.icon_back, "field 'iconBack'"), R.id.icon_back, "field 'iconBack'");
        target.tvRight = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.tvNoDetails = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_no_details, "field 'tvNoDetails'"), R.id.tv_no_details, "field 'tvNoDetails'");
        // The field and id names differ here: frameLayout is bound to fl_income_details, so
        // renaming either side means editing both arguments and the matching @Bind.
        target.frameLayout = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fl_income_details, "field 'frameLayout'"), R.id.fl_income_details, "field 'frameLayout'");
    }

    /**
     * Clears each reference so the activity stops holding the view tree; any later read of these
     * fields in IncomeActivity sees null.
     */
    public void unbind(T target) {
        target.tvTodayText = null;
        target.tvYesterdayText = null;
        target.tvYesterday = null;
        target.tvTotalText = null;
        target.tvTotal = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvCatFishMoney = null;
        target.lineCatFishMoney = null;
        target.tvPocketMoney = null;
        target.linePocketMoney = null;
        target.llTab = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvSunIncomeMap = null;
        target.llCatFishMoney = null;
        target.llPocketMoney = null;
        target.llNoList = null;
        target.tvToday = null;
        target.vLine = null;
        target.iconBack = null;
        target.tvRight = null;
        target.tvNoDetails = null;
        target.frameLayout = null;
    }
}
