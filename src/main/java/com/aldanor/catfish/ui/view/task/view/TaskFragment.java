/*
 * Renders the task home screen, with its check-in row, account figures, task list and activity
 * grid, and routes taps to other screens. Data arrives through the presenter's view callbacks;
 * setAccountInfo, setApiActivityCenterList, setTaskList and checkSignIn each draw their response
 * and save it as JSON through the SDK manager, and initView reads those saves back so the screen
 * fills before the network answers. initView must run before these callbacks, since it creates the
 * gson instance, adapters and animation they use. Check-in chains requests: an unsigned day
 * triggers signIn, whose callback checks again, and a signed day fetches the account.
 */
package com.aldanor.catfish.ui.view.task.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.aldanor.catfish.AppApplication;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseFragment;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.ActivityCenterBean;
import com.aldanor.catfish.bean.response.BindInviteCodeSuccessBean;
import com.aldanor.catfish.bean.response.CheckSignBean;
import com.aldanor.catfish.bean.response.InviteCodeRule;
import com.aldanor.catfish.bean.response.SignBean;
import com.aldanor.catfish.bean.response.TaskResponse;
import com.aldanor.catfish.bean.response.UserAccountBean;
import com.aldanor.catfish.pop.InviteFriendSuccessDialog;
import com.aldanor.catfish.pop.SignSuccessDialog;
import com.aldanor.catfish.ui.adapter.task.GameCenterMultiAdapter;
import com.aldanor.catfish.ui.adapter.task.SignMultiAdapter;
import com.aldanor.catfish.ui.adapter.task.TaskMultiAdapter;
import com.aldanor.catfish.ui.view.income.view.IncomeActivity;
import com.aldanor.catfish.ui.view.invite.view.InviteFriendsActivity;
import com.aldanor.catfish.ui.view.login.view.LoginByWechatActivity;
import com.aldanor.catfish.ui.view.task.contract.TaskContract;
import com.aldanor.catfish.ui.view.task.model.TaskModel;
import com.aldanor.catfish.ui.view.task.presenter.TaskPresenter;
import com.aldanor.catfish.util.BigDecimalUtils;
import com.aldanor.catfish.util.JumpUtils;
import com.aldanor.catfish.util.SPUtils;
import com.aldanor.catfish.util.ToastUitl;
import com.aldanor.catfish.widget.BubbleLayout;
import com.aldanor.catfish.widget.rvadapter.listener.ItemListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/* 任务首页 */
public class TaskFragment extends BaseFragment<TaskPresenter, TaskModel> implements TaskContract.View, View.OnClickListener {
    @Bind(R.id.root_task_view)
    RelativeLayout rootTaskView;
    @Bind(R.id.root_view)
    LinearLayout rootView;
    @Bind(R.id.tv_task)
    TextView tvTask;
    @Bind(R.id.ll_to_login)
    LinearLayout llToLogin;
    @Bind(R.id.tv_fish)
    TextView tvFish;
    @Bind(R.id.ll_rich_layout)
    LinearLayout llRichLayout;
    @Bind(R.id.tv_check_in)
    TextView tvCheckIn;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.img_me_banner)
    ImageView imgMeBanner;
    @Bind(R.id.ll_fish_money)
    RelativeLayout llFishMoney;
    @Bind(R.id.rel_balance_money)
    RelativeLayout relBalanceMoney;
    @Bind(R.id.tv_exchange_money)
    TextView tvExchangeMoney;
    @Bind(R.id.bbl_exchange_money)
    BubbleLayout bblExchangeMoney;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view_sign)
    RecyclerView recyclerViewSign;
    @Bind(R.id.rl_sign)
    RelativeLayout rlSign;
    @Bind(R.id.ll_task_read)
    LinearLayout llTaskRead;
    @Bind(R.id.ll_task_play)
    LinearLayout llTaskPlay;
    @Bind(R.id.ll_task_novel)
    LinearLayout llTaskNovel;
    @Bind(R.id.ll_task_invited)
    LinearLayout llTaskInvited;
    @Bind(R.id.recycler_view_play)
    RecyclerView recyclerViewPlay;

    /**
     * Adapter of the vertical task list; built around the list field below, so both refer to the
     * same backing data.
     */
    private TaskMultiAdapter adapter;

    /**
     * Default seven-day check-in row, filled in initView and shown by initData only when logged
     * out.
     */
    private List<CheckSignBean.DayBean> signList = new ArrayList<>();

    /**
     * Loaded in initView, played on the exchange bubble whenever setAccountInfo leaves it visible,
     * and cancelled in onDestroy.
     */
    private Animation translateAnimation;

    private SignMultiAdapter signMultiAdapter;

    /**
     * Backing list passed to the task adapter; setTaskList clears and refills this same object
     * instead of replacing it.
     */
    private List<TaskResponse.TaskBean> list = new ArrayList<>();
    private GameCenterMultiAdapter gameCenterMultiAdapter;

    /**
     * Created in initView and used in both directions for the cached JSON; a callback reaching the
     * fragment before initView would find it null.
     */
    private Gson gson;

    /**
     * Returns true only when the input method is active and a hide was requested. Focus moves to
     * the fragment root first, so no input field keeps it. The window is named by the fragment's
     * own view, which needs no view to hold focus.
     */
    private boolean hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            // 把焦点交给根布局以清除其他控件的焦点
            getView().requestFocus();
            // HIDE_NOT_ALWAYS asks for a hide that the system may skip when the keyboard was
            // forced open, so a true result means a hide was requested, not that it happened.
            inputManager.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_task_layout;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model; every later mPresenter call in this
        // class depends on it having run.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must come before the cache reads below, which all parse JSON with it.
        gson = new Gson();

        /*动画效果*/
        translateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.t_animator);
        // Making the banner focusable in touch mode and focusing it gives first focus to the
        // banner, so no other child starts out focused.
        imgMeBanner.setFocusableInTouchMode(true);
        imgMeBanner.requestFocus();
        //任务列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TaskMultiAdapter(list, getActivity());
        recyclerView.setAdapter(adapter);

        // Seven columns lay the seven-day row out on a single line.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 7);
        recyclerViewSign.setLayoutManager(gridLayoutManager);
        // Starts empty; either initData's default row or a checkSignIn response fills it.
        signMultiAdapter = new SignMultiAdapter(null);
        recyclerViewSign.setAdapter(signMultiAdapter);

        // Activity center items sit four to a row.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 4);
        recyclerViewPlay.setLayoutManager(gridLayoutManager2);
        gameCenterMultiAdapter = new GameCenterMultiAdapter(null);
        recyclerViewPlay.setAdapter(gameCenterMultiAdapter);
        // With nested scrolling off, the grid scrolls along with its outer container rather than
        // on its own.
        recyclerViewPlay.setNestedScrollingEnabled(false);
        // Has to follow the adapter setup above, because initListener attaches listeners to both
        // adapters and would hit null before they exist.
        initListener();
        //未登录时展示的默认签到数据
        signList.clear();
        signList.add(new CheckSignBean.DayBean("1天", 0, 188));
        signList.add(new CheckSignBean.DayBean("2天", 0, 288));
        signList.add(new CheckSignBean.DayBean("3天", 0, 388));

        signList.add(new CheckSignBean.DayBean("4天", 0, 588));
        signList.add(new CheckSignBean.DayBean("5天", 0, 688));
        signList.add(new CheckSignBean.DayBean("6天", 0, 888));
        signList.add(new CheckSignBean.DayBean("7天", 0, 999));

        // An empty or missing value means nothing was cached, and the account area keeps its
        // layout defaults until getAccount answers.
        String userAccountBeanJson = AppApplication.getSdkManager()
                .queryValue("TaskInfo", "taskPage", "userAccountJson", new String[]{"taskPage"});

        if (!TextUtils.isEmpty(userAccountBeanJson)) {
            UserAccountBean userAccountBean = gson.fromJson(userAccountBeanJson, UserAccountBean.class);
            setAccountInfo(userAccountBean);
        }

        String apiActivityCenterBeanJson = AppApplication.getSdkManager()
                .queryValue("TaskInfo", "taskPage", "activityJson", new String[]{"taskPage"});

        if (!TextUtils.isEmpty(apiActivityCenterBeanJson)) {
            ActivityCenterBean activityCenterBean = gson.fromJson(apiActivityCenterBeanJson, ActivityCenterBean.class);
            setApiActivityCenterList(activityCenterBean);
        }

        // Cached tasks go through setTaskList, which filters them again and writes the same JSON
        // back.
        String taskListJson = AppApplication.getSdkManager()
                .queryValue("TaskInfo", "taskPage", "taskListJson", new String[]{"taskPage"});

        if (!TextUtils.isEmpty(taskListJson)) {
            TaskResponse taskResponse = gson.fromJson(taskListJson, TaskResponse.class);
            setTaskList(taskResponse);
        }

        // Replaying check-in goes through checkSignIn, which also calls the presenter. It calls
        // getAccount if the cached day was signed, and signIn if not, so it is replayed only when
        // logged in; logged out, initData shows the default row.
        String checkSignBeanJson = AppApplication.getSdkManager()
                .queryValue("TaskInfo", "taskPage", "checkInJson", new String[]{"taskPage"});

        if (!TextUtils.isEmpty(checkSignBeanJson) && SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
            CheckSignBean checkSignBean = gson.fromJson(checkSignBeanJson, CheckSignBean.class);
            checkSignIn(checkSignBean);
        }
    }

    private void initListener() {
        llToLogin.setOnClickListener(this);
        llRichLayout.setOnClickListener(this);
        llFishMoney.setOnClickListener(this);
        relBalanceMoney.setOnClickListener(this);
        rlSign.setOnClickListener(this);
        llTaskRead.setOnClickListener(this);
        llTaskInvited.setOnClickListener(this);
        llTaskNovel.setOnClickListener(this);
        llTaskPlay.setOnClickListener(this);
        // An action equal to the bind-invite scheme fetches the invite rules, whose answer opens
        // the dialog in bindInviteCodeRule; an http or https action opens TaskDetailsActivity with
        // the task name as title; any other action is handed to JumpUtils.
        adapter.setActionListener(bean -> {
            if ("yyyd://bindInvite".equals(bean.getAction()))
                mPresenter.getBindInviteCodeRule();
            else if (bean.getAction().startsWith("http://") || bean.getAction().startsWith("https://")) {
                Bundle bundle = new Bundle();
                bundle.putString("url", bean.getAction());
                bundle.putString("title", bean.getTaskName());
                startActivity(TaskDetailsActivity.class, bundle);
            } else {
                JumpUtils.getInstance().jumpTaget(getContext(), bean.getAction());
            }
        });

        gameCenterMultiAdapter.setItemListener(new ItemListener<ActivityCenterBean.GameCenterListBean>() {
            @Override
            public void onItemClick(View view, ActivityCenterBean.GameCenterListBean item, int position) {
                // Login is checked on each tap, not once; when logged in, a URL outside the four
                // listed cases does nothing.
                if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                    switch (item.getUrl()) {
                        case "yyyd://gotask/read":
                            startActivity(TaskReadActivity.class);
                            break;
                        case "yyyd://gotask/play":
                            startActivity(PceggsWallActivity.class);
                            break;
                        case "yyyd://gotask/novel":
                            startActivity(ReadNovelActivity.class);
                            break;
                        case "yyyd://gotask/invited":
                            startActivity(InviteFriendsActivity.class);
                            break;
                    }
                } else {
                    startActivity(LoginByWechatActivity.class);
                }
            }

            @Override
            public boolean onItemLongClick(View view, ActivityCenterBean.GameCenterListBean item, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Logged in, both check-in and account are requested here; if check-in reports today as
        // signed, checkSignIn asks for the account a second time. Tasks and activities load in
        // either state.
        if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
            mPresenter.checkSignIn();
            mPresenter.getAccount();
            llToLogin.setVisibility(View.GONE);
            llRichLayout.setVisibility(View.VISIBLE);
        } else {
            llToLogin.setVisibility(View.VISIBLE);
            llRichLayout.setVisibility(View.GONE);
            bblExchangeMoney.setVisibility(View.GONE);
            // Logged out, the title, status and default row are set here, since no check-in
            // response will come to set them.
            tvTitle.setText("立即签到赚鱼币");
            tvCheckIn.setText("未签到");
            signMultiAdapter.updateDatas(signList);
        }
        mPresenter.getTaskList();
        mPresenter.getApiActivityCenterList();
    }

    @Override
    public void onClick(View v) {
        // Only the login entry and the two income tiles act without a login check; the other cases
        // send a logged-out user to login first.
        switch (v.getId()) {
            case R.id.ll_to_login:
                startActivity(LoginByWechatActivity.class);
                break;
            case R.id.ll_fish_money:
                lookIncome(1);
                break;
            case R.id.rel_balance_money:
                lookIncome(2);
                break;
            // When logged in, a tap on the sign area does nothing, because checkSignIn already
            // signs in on its own when today is unsigned.
            case R.id.rl_sign:
                if (!SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                    startActivity(LoginByWechatActivity.class);
                }
                break;
            case R.id.ll_task_read:
                if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                    startActivity(TaskReadActivity.class);
                } else {
                    startActivity(LoginByWechatActivity.class);
                }
                break;
            case R.id.ll_task_play:
                if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                    startActivity(PceggsWallActivity.class);
                } else {
                    startActivity(LoginByWechatActivity.class);
                }
                break;
            case R.id.ll_task_novel:
                if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                    startActivity(ReadNovelActivity.class);
                } else {
                    startActivity(LoginByWechatActivity.class);
                }
                break;
            case R.id.ll_task_invited:
                if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                    startActivity(InviteFriendsActivity.class);
                } else {
                    startActivity(LoginByWechatActivity.class);
                }
                break;
        }
    }

    /**
     * The type tells IncomeActivity which figures to show: 1 comes from the fish-coin tile, 2 from
     * the balance tile.
     */
    private void lookIncome(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        startActivity(IncomeActivity.class, bundle);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the bubble animation if it is still running when the fragment goes away.
        if (translateAnimation != null) {
            translateAnimation.cancel();
        }
    }

    /**
     * These three stay empty, so failures reach the user only through requestFail.
     */
    @Override
    public void showErrorTip(String msgStr) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void requestFail(String msg) {
        // Hides the keyboard before the toast, and the only use of hideKeyboard's result is this
        // log line.
        Log.e("软键盘", "软键盘的状态：" + hideKeyboard());
        ToastUitl.showShort(msg);
    }

    @Override
    public void signIn(SignBean signBean) {
        // After the success dialog the check-in is queried again, so its answer redraws the row;
        // if that answer still says unsigned, checkSignIn calls signIn once more.
        SignSuccessDialog signSuccessDialog = new SignSuccessDialog(getContext(), signBean);
        new XPopup.Builder(getContext()).asCustom(signSuccessDialog).show();
        mPresenter.checkSignIn();
    }

    @Override
    public void checkSignIn(CheckSignBean checkSignBean) {
        // Example: an unsigned day sends signIn, its callback shows the dialog and checks again,
        // that check reports signed, and the account is then fetched.
        if (checkSignBean.isTodaySignStatus()) {
            tvCheckIn.setText("已签到");
            tvTitle.setText("明天签到+" + checkSignBean.getTomorrowMoney());
            mPresenter.getAccount();

        } else {
            tvTitle.setText("立即签到赚鱼币");
            tvCheckIn.setText("未签到");
            mPresenter.signIn();
        }
        // Replaces whatever row was shown, including the logged-out default, with the days from
        // the response.
        signMultiAdapter.updateDatas(checkSignBean.getDay());

        // The check-in state is saved after every check, signed or not, and initView replays it at
        // the next start when logged in.
        AppApplication.getSdkManager()
                .updateValue("TaskInfo", "checkInJson", "taskPage", new String[]{gson.toJson(checkSignBean), "taskPage"});
    }

    @Override
    public void setTaskList(TaskResponse taskResponse) {
        // getTask must not return null, since addAll throws on a null collection.
        List<TaskResponse.TaskBean> lists = taskResponse.getTask();
        list.clear();
        list.addAll(lists);
        // Drops every task whose status is 1 from each group; for example, a group with statuses
        // 0, 1, 2 keeps 0 and 2. The iterator's remove is used because removing during a for-each
        // would throw ConcurrentModificationException.
        for (TaskResponse.TaskBean listBean : list) {
            List<TaskResponse.TaskBean.TasksBean> beans = listBean.getTasks();
            // Groups whose task list is null or empty are left as they are.
            if (beans != null && beans.size() > 0) {
                Iterator<TaskResponse.TaskBean.TasksBean> iterator = beans.iterator();
                while (iterator.hasNext()) {
                    TaskResponse.TaskBean.TasksBean tasksBean = iterator.next();
                    if (tasksBean.getTaskStatus() == 1) {
                        iterator.remove();
                    }
                }
            }
        }
        // The adapter gets the same list object it was built with, now refilled and filtered.
        adapter.updateDatas(list);

        AppApplication.getSdkManager()
                .updateValue("TaskInfo", "taskListJson", "taskPage", new String[]{gson.toJson(taskResponse), "taskPage"});
    }

    @Override
    public void setAccountInfo(UserAccountBean userAccountBean) {
        // Appending an empty string makes the value a String, so setText never reads it as a
        // resource id.
        tvFish.setText(userAccountBean.getTodayFishSummary() + "");

        tvBalance.setText(BigDecimalUtils.backTwo(userAccountBean.getBalance()));
        // The bubble is shown only for a positive amount and hidden again once it drops to zero.
        if (userAccountBean.getExchangeMoney() > 0) {
            tvExchangeMoney.setText("约" + BigDecimalUtils.backTwo(userAccountBean.getExchangeMoney()) + "元");
            bblExchangeMoney.setVisibility(View.VISIBLE);
        } else {
            bblExchangeMoney.setVisibility(View.GONE);
        }
        // Stored as text in shared preferences under withdraw_balance on every account update.
        SPUtils.setSharedStringData(BaseApplication.getAppContext(), "withdraw_balance", userAccountBean.getWithdrawableAmount() + "");

        // The animation starts again on each account update while the bubble is visible.
        if (bblExchangeMoney.getVisibility() == View.VISIBLE) {
            bblExchangeMoney.startAnimation(translateAnimation);
        }
        AppApplication.getSdkManager()
                .updateValue("TaskInfo", "userAccountJson", "taskPage", new String[]{gson.toJson(userAccountBean), "taskPage"});
    }

    @Override
    public void setApiActivityCenterList(ActivityCenterBean activityCenterBean) {
        // The grid shows the game center list; its clicks go to the item listener set in
        // initListener.
        gameCenterMultiAdapter.updateDatas(activityCenterBean.getGameCenterList());
        AppApplication.getSdkManager()
                .updateValue("TaskInfo", "activityJson", "taskPage", new String[]{gson.toJson(activityCenterBean), "taskPage"});
    }

    @Override
    public void bindInviteCodeRule(InviteCodeRule inviteCodeRule) {
        // The dialog is shown before its window is set up; setContentView on the window then
        // replaces the dialog's own content with the layout below.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.MyDialog).create();
        dialog.show();

        Window window = dialog.getWindow();
        // Clearing this flag lets the invite code field bring up the keyboard inside the dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //设置背景色
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.animation_translucent_zoom);
        //若为true为可以取消对话框，若为false则不能取消
        dialog.setCanceledOnTouchOutside(false);
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bind_invite_code_layout, null);
        content.setFocusable(true);
        content.setFocusableInTouchMode(true);
        window.setContentView(content);

        EditText editText = content.findViewById(R.id.et_input_code);
        TextView btnBindInviteCode = content.findViewById(R.id.tv_bind_invite_code);
        // This local shadows the tvTitle field and refers to the dialog's title, not the screen's.
        TextView tvTitle = content.findViewById(R.id.tv_title);
        TextView tvDesc = content.findViewById(R.id.tv_desc);
        ImageView imgClose = content.findViewById(R.id.img_close);
        ImageView imgHead = content.findViewById(R.id.img_head);
        imgClose.setOnClickListener(v -> dialog.dismiss());

        tvTitle.setText(inviteCodeRule.getTitle());
        tvDesc.setText(inviteCodeRule.getRewardRule());
        btnBindInviteCode.setText(inviteCodeRule.getBtnDesc());
        editText.setHint(inviteCodeRule.getTip());

        // With no image URL the head image keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(inviteCodeRule.getImg()))
            Glide.with(BaseApplication.getAppContext())
                    .load(inviteCodeRule.getImg())
                    .into(imgHead);
        btnBindInviteCode.setOnClickListener(v -> {
            // An empty code keeps the dialog open with a prompt; otherwise the code is sent and
            // the dialog closes before the result, which comes back through bindInviteCodeSuccess
            // or requestFail.
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                mPresenter.bindInviteCode(editText.getText().toString());
                dialog.dismiss();
            } else {
                ToastUitl.showShort("请输入邀请码");
            }
        });
    }

    @Override
    public void bindInviteCodeSuccess() {
        // Success starts a second request for the success message, which arrives in
        // bindInviteCodeTip.
        mPresenter.bindInviteCodeTip();
    }

    @Override
    public void bindInviteCodeTip(BindInviteCodeSuccessBean bindInviteCodeSuccessBean) {
        // After a successful bind, the account and the task list are both fetched again, around
        // the success dialog, so the screen shows the post-bind state.
        mPresenter.getAccount();
        InviteFriendSuccessDialog inviteFriendSuccessDialog = new InviteFriendSuccessDialog(getContext(), bindInviteCodeSuccessBean);
        new XPopup.Builder(getContext()).dismissOnTouchOutside(true).asCustom(inviteFriendSuccessDialog).show();
        mPresenter.getTaskList();
    }
}
