/*
 * Fills each view field of the task fragment with the view found under its id in the layout, and
 * clears those fields again. bind looks up every id in the given source, converts the view to the
 * field's declared type and assigns it straight into the fragment's package-visible field. unbind
 * sets the same fields back to null, so the fragment keeps no view references after its views go
 * away. The two methods must list the same fields, so adding a view means touching both.
 */
package com.aldanor.catfish.ui.view.task.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;
import com.aldanor.catfish.widget.BubbleLayout;

/**
 * The type parameter accepts TaskFragment or any subclass, so one binder serves both, since every
 * field it sets is declared on TaskFragment.
 */
public class TaskFragment$$ViewBinder<T extends TaskFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines looks a view up and then converts
    // it before the next lookup overwrites it.
    View view;
    // findRequiredView fails at once when the id is absent from the source, and the quoted text
    // names the field in the resulting message, so a layout missing any id stops binding at that
    // field.
    view = finder.findRequiredView(source, R.id.root_task_view, "field 'rootTaskView'");
    // castView converts to the type the assignment needs, here RelativeLayout; a view of another
    // class fails with the same field name in the message instead of a later cast error.
    target.rootTaskView = finder.castView(view, R.id.root_task_view, "field 'rootTaskView'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.tv_task, "field 'tvTask'");
    target.tvTask = finder.castView(view, R.id.tv_task, "field 'tvTask'");
    view = finder.findRequiredView(source, R.id.ll_to_login, "field 'llToLogin'");
    target.llToLogin = finder.castView(view, R.id.ll_to_login, "field 'llToLogin'");
    view = finder.findRequiredView(source, R.id.tv_fish, "field 'tvFish'");
    target.tvFish = finder.castView(view, R.id.tv_fish, "field 'tvFish'");
    view = finder.findRequiredView(source, R.id.ll_rich_layout, "field 'llRichLayout'");
    target.llRichLayout = finder.castView(view, R.id.ll_rich_layout, "field 'llRichLayout'");
    view = finder.findRequiredView(source, R.id.tv_check_in, "field 'tvCheckIn'");
    target.tvCheckIn = finder.castView(view, R.id.tv_check_in, "field 'tvCheckIn'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.img_me_banner, "field 'imgMeBanner'");
    target.imgMeBanner = finder.castView(view, R.id.img_me_banner, "field 'imgMeBanner'");
    view = finder.findRequiredView(source, R.id.ll_fish_money, "field 'llFishMoney'");
    target.llFishMoney = finder.castView(view, R.id.ll_fish_money, "field 'llFishMoney'");
    view = finder.findRequiredView(source, R.id.rel_balance_money, "field 'relBalanceMoney'");
    target.relBalanceMoney = finder.castView(view, R.id.rel_balance_money, "field 'relBalanceMoney'");
    view = finder.findRequiredView(source, R.id.tv_exchange_money, "field 'tvExchangeMoney'");
    target.tvExchangeMoney = finder.castView(view, R.id.tv_exchange_money, "field 'tvExchangeMoney'");
    // This field is the custom BubbleLayout widget, so the layout must declare that exact class
    // under this id or the cast fails.
    view = finder.findRequiredView(source, R.id.bbl_exchange_money, "field 'bblExchangeMoney'");
    target.bblExchangeMoney = finder.castView(view, R.id.bbl_exchange_money, "field 'bblExchangeMoney'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view_sign, "field 'recyclerViewSign'");
    target.recyclerViewSign = finder.castView(view, R.id.recycler_view_sign, "field 'recyclerViewSign'");
    view = finder.findRequiredView(source, R.id.rl_sign, "field 'rlSign'");
    target.rlSign = finder.castView(view, R.id.rl_sign, "field 'rlSign'");
    view = finder.findRequiredView(source, R.id.ll_task_read, "field 'llTaskRead'");
    target.llTaskRead = finder.castView(view, R.id.ll_task_read, "field 'llTaskRead'");
    view = finder.findRequiredView(source, R.id.ll_task_play, "field 'llTaskPlay'");
    target.llTaskPlay = finder.castView(view, R.id.ll_task_play, "field 'llTaskPlay'");
    view = finder.findRequiredView(source, R.id.ll_task_novel, "field 'llTaskNovel'");
    target.llTaskNovel = finder.castView(view, R.id.ll_task_novel, "field 'llTaskNovel'");
    view = finder.findRequiredView(source, R.id.ll_task_invited, "field 'llTaskInvited'");
    target.llTaskInvited = finder.castView(view, R.id.ll_task_invited, "field 'llTaskInvited'");
    view = finder.findRequiredView(source, R.id.recycler_view_play, "field 'recyclerViewPlay'");
    target.recyclerViewPlay = finder.castView(view, R.id.recycler_view_play, "field 'recyclerViewPlay'");
  }

  @Override
  public void unbind(T target) {
    target.rootTaskView = null;
    target.rootView = null;
    target.tvTask = null;
    target.llToLogin = null;
    target.tvFish = null;
    target.llRichLayout = null;
    target.tvCheckIn = null;
    target.tvBalance = null;
    target.recyclerView = null;
    target.imgMeBanner = null;
    target.llFishMoney = null;
    target.relBalanceMoney = null;
    target.tvExchangeMoney = null;
    target.bblExchangeMoney = null;
    target.tvTitle = null;
    target.recyclerViewSign = null;
    target.rlSign = null;
    target.llTaskRead = null;
    target.llTaskPlay = null;
    target.llTaskNovel = null;
    target.llTaskInvited = null;
    target.recyclerViewPlay = null;
  }
}
