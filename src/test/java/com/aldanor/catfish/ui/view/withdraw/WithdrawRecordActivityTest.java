/*
 * Builds withdrawal history on the test backend and checks how WithdrawRecordActivity draws it.
 * First it logs a new WeChat user in and expects the empty view. Next, two friend accounts bind
 * that user's invite code, the new-user red envelope is claimed and three withdrawals are made
 * through ApiService. Two of them are then audited through a direct HTTP call to the backend's
 * admin endpoint. The reopened screen must show a pending row, a returned row and a successful
 * row, and each kind of row must answer clicks in its own way. The API client reads whatever token
 * is stored in shared preferences, so the test swaps that token to act as each account.
 */
package com.aldanor.catfish.ui.view.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.bean.request.BindInviteCodeRequest;
import com.aldanor.catfish.bean.request.LoginRequest;
import com.aldanor.catfish.bean.request.WithDrawBean;
import com.aldanor.catfish.bean.response.WithdrawRecordBean;
import com.aldanor.catfish.ui.view.withdraw.view.WithdrawRecordActivity;
import com.aldanor.catfish.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WithdrawRecordActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One API client for the whole test; each request sends whichever token is stored at the time
     * of the call.
     */
    private final ApiService api = Api.createApi(ApiService.class);

    @Test
    public void emptyThenReviewSuccessAndReturnedRows() throws Exception {
        String me = wechatLogin("wx-record-owner");
        WithdrawRecordActivity empty = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        // A user with no withdrawals gets a reply with no rows, so the screen should show its
        // empty view.
        AppTestSupport.waitFor(() -> empty.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        // 两个好友填邀请码各带来 1 元分成，加新人红包共 2.88 元；提现 0.3、1、1 元
        String code = api.getWebApprenticeRule(new BaseRequest()).toBlocking().first().getData().getCode();
        for (String friend : new String[]{"wx-record-friend1", "wx-record-friend2"}) {
            wechatLogin(friend);
            api.bindInviteCode(new BindInviteCodeRequest(code)).toBlocking().first();
        }
        // The friend logins replaced the stored token, so the owner's token is put back before
        // claiming the envelope and withdrawing.
        SPUtils.setSharedStringData(app, "token", me);
        api.redEnvelopes(new BaseRequest()).toBlocking().first();
        // Amount ids 1, 2 and 2 match the 0.3, 1 and 1 yuan withdrawals, which total 2.3 of the
        // 2.88 balance, so all three must succeed.
        for (int id : new int[]{1, 2, 2}) {
            WithDrawBean bean = new WithDrawBean();
            bean.setCashMethod(1);
            bean.setId(id);
            assertTrue(api.withDrawCash(bean).toBlocking().first().isSuccess());
        }
        List<WithdrawRecordBean> records = api.getWithdrawAuditList(new BaseRequest()).toBlocking().first().getData();
        // The screen later shows 0.3 yuan, the first withdrawal, at position 2, so the list runs
        // newest first. If the audit list uses the same order, status 2 is applied to that row,
        // which must become the success row, and status 3 to the middle row, which must become the
        // returned row.
        audit(me, records.get(2).getId(), 2);
        audit(me, records.get(1).getId(), 3);

        WithdrawRecordActivity a = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Waiting for a holder at position 2 makes sure all three rows are laid out.
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals(View.GONE, a.findViewById(R.id.tv_empty).getVisibility());
        View review = row(list, 0), back = row(list, 1), success = row(list, 2);
        assertEquals("审核中", ((TextView) review.findViewById(R.id.tv_status)).getText().toString());
        // The pending 1 yuan withdrawal is written as "1.0元", with a single decimal place.
        assertEquals("1.0元", ((TextView) review.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(View.VISIBLE, back.findViewById(R.id.ll_back).getVisibility());
        assertEquals(View.VISIBLE, success.findViewById(R.id.ll_success).getVisibility());
        assertEquals("0.3元", ((TextView) success.findViewById(R.id.tv_withdraw_money)).getText().toString());

        success.findViewById(R.id.ll_success).performClick();
        assertEquals("提现已到账，请查收", ShadowToast.getTextOfLatestToast());
        back.findViewById(R.id.ll_back).performClick();
        // The returned row's click opens a result popup inside the activity window; the wait lasts
        // until its confirm button exists.
        AppTestSupport.waitFor(() -> a.getWindow().getDecorView().findViewById(R.id.tv_sure) != null);
        assertEquals(View.GONE, a.getWindow().getDecorView().findViewById(R.id.icon_close).getVisibility());
        assertEquals("提现被退回，金额已返还到余额",
                ((TextView) a.getWindow().getDecorView().findViewById(R.id.tv_content)).getText().toString());
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // 微信登录（ident 2）并像登录页一样保存 token
    private String wechatLogin(String unionId) {
        LoginRequest request = new LoginRequest();
        request.setIdent(2);
        request.setUniqueID(unionId);
        // Logs in with ident 2, the same value the existing comment calls WeChat login, and keeps
        // the returned token the same way the screens do, so that later API calls and screens act
        // as this user.
        String token = api.toLogin(request).toBlocking().first().getData().getToken();
        SPUtils.setSharedStringData(app, "token", token);
        SPUtils.setSharedBooleanData(app, "is_login", true);
        return token;
    }

    // 后台审核提现（后端替身的 admin/auditWithdraw）
    private static void audit(String token, int id, int status) throws Exception {
        // The backend base URL comes from the catfish.baseUrl system property; the admin endpoint
        // is called directly because ApiService is not used for it.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("catfish.baseUrl") + "niceapi/admin/auditWithdraw").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The JSON body is built by hand from the record id and the new cashStatus.
            out.write(("{\"id\":" + id + ",\"cashStatus\":" + status + "}").getBytes("UTF-8"));
        }
        // The "\A" delimiter makes Scanner return the whole response body as one token, which must
        // contain a success flag set to true.
        assertTrue(new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"success\":true"));
        c.disconnect();
    }
}
