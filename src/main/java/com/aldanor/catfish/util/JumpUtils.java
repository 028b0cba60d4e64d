/*
 * Maps an action string from a task or menu button to a screen and starts that screen. The read
 * action is handled first and needs no login. Every other action checks the stored is_login flag,
 * and a logged-out user is sent to the WeChat login screen instead. Each known action picks a
 * target class, and the wallet action also adds a bundle. start then builds the intent and
 * launches it.
 */
package com.aldanor.catfish.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.ui.MainActivity;
import com.aldanor.catfish.ui.view.activitylist.view.ActivityListActivity;
import com.aldanor.catfish.ui.view.income.view.IncomeActivity;
import com.aldanor.catfish.ui.view.invite.view.InviteFriendsActivity;
import com.aldanor.catfish.ui.view.login.view.LoginByWechatActivity;
import com.aldanor.catfish.ui.view.task.view.PceggsWallActivity;
import com.aldanor.catfish.ui.view.task.view.ReadNovelActivity;
import com.aldanor.catfish.ui.view.task.view.TaskReadActivity;
import com.aldanor.catfish.ui.view.withdraw.view.WithdrawNewActivity;
import com.aldanor.catfish.ui.view.withdraw.view.WithdrawRecordActivity;

/**
 * 任务按钮的 action 跳转（与任务页、我的页里各宫格的映射一致）
 */
public class JumpUtils {

    private static final JumpUtils INSTANCE = new JumpUtils();

    public static JumpUtils getInstance() {
        return INSTANCE;
    }

    public void jumpTaget(Context context, String action) {
        // This action has an effect only when the caller is MainActivity; from any other context
        // it does nothing.
        if ("yyyd://goto/read".equals(action)) {
            //去阅读：回到首页资讯
            if (context instanceof MainActivity) {
                ((MainActivity) context).setNewsPage();
            }
            return;
        }
        //其余页面需要登录
        if (!SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
            start(context, LoginByWechatActivity.class, null);
            return;
        }
        Class<?> cls;
        Bundle bundle = null;
        // Several actions share a target; for example, all three invite actions open
        // InviteFriendsActivity.
        switch (action) {
            case "yyyd://gotask/read":
                cls = TaskReadActivity.class;
                break;
            case "yyyd://gotask/play":
                cls = PceggsWallActivity.class;
                break;
            case "yyyd://gotask/novel":
                cls = ReadNovelActivity.class;
                break;
            case "yyyd://gotask/invited":
            case "yyyd://goto/invitefriends":
            case "yyyd://invite":
                cls = InviteFriendsActivity.class;
                break;
            case "yyyd://activity/lottery":
                cls = ActivityListActivity.class;
                break;
            case "yyyd://goto/minewallet":
                cls = IncomeActivity.class;
                // Only the wallet action carries extras; for the others bundle stays null, and
                // start adds none.
                bundle = new Bundle();
                bundle.putInt("type", 1);
                break;
            case "yyyd://goto/withdraw":
                cls = WithdrawNewActivity.class;
                break;
            case "yyyd://goto/withdrawrecord":
                cls = WithdrawRecordActivity.class;
                break;
            default:
                //未知的 action 不处理
                return;
        }
        start(context, cls, bundle);
    }

    private void start(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A non-activity context, such as the application, has no task to start into, so
        // FLAG_ACTIVITY_NEW_TASK is required for startActivity to work.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
