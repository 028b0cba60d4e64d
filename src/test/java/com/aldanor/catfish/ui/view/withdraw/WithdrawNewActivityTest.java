/*
 * Runs the withdrawal screen through Robolectric against the test backend: it logs a phone user
 * in, grants the new-user red envelope, reads the rules popup, binds a payout account and then
 * submits withdrawals that fail and succeed. A second test binds the device number when the number
 * already belongs to another account. The helpers share the activity field a: find, shown and text
 * search that activity's window, and withdraw walks one result popup through open, check and
 * dismiss. Each step waits with AppTestSupport.waitFor because balance, amount list and popups all
 * update after network replies.
 */
package com.aldanor.catfish.ui.view.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.ui.view.login.view.LoginByWechatActivity;
import com.aldanor.catfish.ui.view.withdraw.view.WithdrawNewActivity;
import com.aldanor.catfish.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawNewActivityTest {
    /**
     * Test-wide application context, used for login and for reading and writing shared
     * preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity under test; it is set before any helper runs, since every helper reads from it.
     */
    private WithdrawNewActivity a;

    @Test
    public void rulesAlipayBindingAndWithdrawalResults() throws Exception {
        AppTestSupport.login(app, "13800002001");
        Api.createApi(ApiService.class).redEnvelopes(new BaseRequest()).toBlocking().first();   // 新人红包 0.88 元
        a = Robolectric.buildActivity(WithdrawNewActivity.class).setup().get();
        RecyclerView amounts = a.findViewById(R.id.recycler_view);
        // The balance, the list of 4 withdrawal amounts and the bind hint all load separately, so
        // the test waits for all three together before it asserts anything.
        AppTestSupport.waitFor(() -> "0.88".equals(text(R.id.tv_balance)) && amounts.getAdapter().getItemCount() == 4 && shown(R.id.tv_bind_tips));
        assertEquals("请先绑定微信", text(R.id.tv_bind_tips));
        a.findViewById(R.id.tv_complete_rule).performClick();
        AppTestSupport.waitFor(() -> shown(R.id.tv_rule));
        assertTrue(text(R.id.tv_rule).contains("新人专享金额仅可提现一次"));
        find(R.id.icon_close).performClick();

        // 手机号用户提现到微信：5001 请先绑定
        withdraw(R.mipmap.withdraw_pop_img, "请先绑定微信");

        // 支付宝：绑定后提示消失
        a.findViewById(R.id.tv_alipay).performClick();
        AppTestSupport.waitFor(() -> "请先绑定支付宝".equals(text(R.id.tv_bind_tips)));
        a.findViewById(R.id.tv_bind_tips).performClick();
        // The binding form opens as an AlertDialog in its own window, so its fields are searched
        // through that dialog's decor view rather than through find.
        AlertDialog bind = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        // The fields are collected depth first in layout order, so index 0 is the first field (the
        // account) and index 1 the second (the name).
        editTexts(bind.getWindow().getDecorView(), fields);
        fields.get(0).setText("pay@example.com");
        fields.get(1).setText("张三");
        bind.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> a.findViewById(R.id.tv_bind_tips).getVisibility() == View.GONE);

        // 选 1 元：超过余额，5002
        AppTestSupport.waitFor(() -> amounts.findViewHolderForAdapterPosition(1) != null);
        // The view holder for position 1, the 1 yuan amount, exists only after layout; the wait
        // just above makes sure it can be clicked.
        amounts.findViewHolderForAdapterPosition(1).itemView.performClick();
        withdraw(R.mipmap.withdraw_pop_img2, "余额不足");

        // 选 0.3 元：提交成功，余额减少，新人专享金额不再出现
        amounts.findViewHolderForAdapterPosition(0).itemView.performClick();
        withdraw(R.mipmap.withdraw_pop_img_no, "提现申请已提交，请等待审核");
        // A balance of 0.88 less 0.3 leaves 0.58, and the amount list drops from 4 entries to 3.
        AppTestSupport.waitFor(() -> "0.58".equals(text(R.id.tv_balance)) && amounts.getAdapter().getItemCount() == 3);
    }

    @Test
    public void bindPhoneByOneClickVerify() throws Exception {
        // 本机号码先被另一个账号用一键登录注册过
        Robolectric.buildActivity(LoginByWechatActivity.class).setup().get().findViewById(R.id.to_login_by_phone).performClick();
        // Clicking the phone-login entry logs the device number in as its own account; the wait
        // lasts until that login flag is saved.
        AppTestSupport.waitFor(() -> SPUtils.getSharedBooleanData(app, "is_login"));
        // The token of the account that now owns the device number is kept, so that it can be
        // restored later.
        String owner = SPUtils.getSharedStringData(app, "token");

        AppTestSupport.login(app, "13800002002");
        a = Robolectric.buildActivity(WithdrawNewActivity.class).setup().get();
        bindPhone();
        AppTestSupport.waitFor(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        // Switching the stored token back to the number's own account makes the same bind request
        // succeed.
        SPUtils.setSharedStringData(app, "token", owner);
        bindPhone();
        AppTestSupport.waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens the phone-binding popup, waits until its bind button is showing, then clicks it; the
     * result arrives as a toast.
     */
    private void bindPhone() throws Exception {
        a.findViewById(R.id.tv_bind_phone).performClick();
        AppTestSupport.waitFor(() -> shown(R.id.tv_bind));
        find(R.id.tv_bind).performClick();
    }

    /**
     * Clicks withdraw and checks the result popup: the message text and the image, matched by the
     * drawable's resource id through Robolectric's shadow.
     */
    private void withdraw(int picture, String message) throws Exception {
        a.findViewById(R.id.tv_withdraw).performClick();
        AppTestSupport.waitFor(() -> shown(R.id.tv_content));
        assertEquals(message, text(R.id.tv_content));
        assertEquals(picture, shadowOf(((ImageView) find(R.id.img_icon_result)).getDrawable()).getCreatedFromResId());
        find(R.id.tv_sure).performClick();
        // Waiting for the popup to close keeps a later call from matching the old popup's text
        // before the new reply arrives.
        AppTestSupport.waitFor(() -> !shown(R.id.tv_content));
    }

    /**
     * Searches the activity window's decor view, so it also finds popups whose views are added
     * into that window.
     */
    private View find(int id) {
        return a.getWindow().getDecorView().findViewById(id);
    }

    /**
     * isShown is false when the view or any of its parents is hidden, and a null view counts as
     * not shown.
     */
    private boolean shown(int id) {
        View v = find(id);
        return v != null && v.isShown();
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /**
     * Recursive walk that adds every EditText under v; the instanceof check in the loop condition
     * stops descent at views that are not groups.
     */
    private static void editTexts(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) editTexts(((ViewGroup) v).getChildAt(i), out);
    }
}
