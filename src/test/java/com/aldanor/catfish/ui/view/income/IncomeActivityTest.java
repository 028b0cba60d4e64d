/*
 * Exercises the income details screen, whose type extra picks between the cash balance and the
 * fish-coin account. open waits for the title. The tests then check each account's header and
 * empty state, paging records with the refresh layout's pull-up and pull-down gestures, the
 * withdraw link, and sharing the income. For sharing, the presenter's model is replaced by a
 * subclass that records the share record and still sends it. This lets the record be compared with
 * the text that was posted and copied.
 */
package com.aldanor.catfish.ui.view.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.SaveShareRecordRequest;
import com.aldanor.catfish.ui.view.AccountTestSupport;
import com.aldanor.catfish.ui.view.income.model.IncomeModel;
import com.aldanor.catfish.ui.view.income.view.IncomeActivity;
import com.aldanor.catfish.ui.view.login.FakeWeChat;
import com.aldanor.catfish.ui.view.withdraw.view.WithdrawNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;


/**
 * 收益明细：两种账户、分页、去提现、晒收入。
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private IncomeActivity screen;

    private void open(int type) throws Exception {
        screen = Robolectric.buildActivity(IncomeActivity.class, new Intent(app, IncomeActivity.class).putExtra("type", type)).setup().get();
        // Waits until the title text is set, which every test takes as the screen being ready.
        AccountTestSupport.settle(() -> !text(R.id.tv_title).isEmpty());
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** 刷新布局里第 i 个子视图（0 头部，1 列表，2 页脚）的文字。 */
    private String text(int id, int child) {
        return ((TextView) ((ViewGroup) screen.findViewById(id)).getChildAt(child)).getText().toString();
    }

    private int rows() {
        // Counts adapter items, not laid-out children, so it reflects all loaded records.
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void bothAccountTypes() throws Exception {
        AppTestSupport.login(app, "13910020001");
        // Called directly before the screen opens; afterwards the balance reads 0.88 with one
        // record.
        Api.createApi(ApiService.class).redEnvelopes(new BaseRequest()).toBlocking().first();
        // 未知的类型按零钱显示
        open(7);
        // An unknown type such as 7 shows the cash account header.
        assertEquals("零钱余额(元)", text(R.id.tv_today_text));
        assertEquals("0.88", text(R.id.tv_today));
        AccountTestSupport.settle(() -> rows() == 1);

        // Switching to the fish-coin account reloads the list. With no coin records, the empty
        // view and its message show and the share-income link is hidden.
        screen.findViewById(R.id.ll_cat_fish_money).performClick();
        AccountTestSupport.settle(() -> screen.findViewById(R.id.ll_no_list).getVisibility() == View.VISIBLE);
        assertEquals("今日累计获得鱼币(个)", text(R.id.tv_today_text));
        assertEquals("暂无鱼币明细", text(R.id.tv_no_details));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_sun_income_map).getVisibility());
    }

    @Test
    public void pagesThroughTheRecords() throws Exception {
        // Eleven friends bind the invite code. The first page then holds 10 rows and the second
        // page the one left over.
        AccountTestSupport.loginWithFriends(app, "13910020002", "1391003", 11);
        open(2);
        AccountTestSupport.settle(() -> rows() == 10);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        View refresh = screen.findViewById(R.id.refresh_layout);
        // 滑到底再上拉，加载第二页
        list.scrollToPosition(9);
        // The wait ensures the list really sits at its end before the pull-up is sent.
        AccountTestSupport.settle(() -> !list.canScrollVertically(1));
        // A negative dy is a pull-up on the refresh layout.
        AccountTestSupport.swipe(refresh, -300);
        AccountTestSupport.settle(() -> rows() == 11);
        // 到底后再上拉：页脚说没有更多数据，列表不变
        list.scrollToPosition(10);
        AccountTestSupport.settle(() -> !list.canScrollVertically(1));
        AccountTestSupport.swipe(refresh, -300);
        // Child 2 of the refresh layout is the footer, whose text changes once there is no further
        // page.
        AccountTestSupport.settle(() -> "没有更多数据了".equals(text(R.id.refresh_layout, 2)));
        assertEquals(11, rows());
        // 回到顶部下拉刷新：只剩第一页
        list.scrollToPosition(0);
        AccountTestSupport.settle(() -> !list.canScrollVertically(-1));
        // A pull-down reloads from the first page, dropping the extra row.
        AccountTestSupport.swipe(refresh, 300);
        AccountTestSupport.settle(() -> rows() == 10);
    }

    @Test
    public void withdrawLink() throws Exception {
        AppTestSupport.login(app, "13910020004");
        open(1);
        // The title bar's right-hand text starts the withdraw screen.
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals(WithdrawNewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharesTheIncome() throws Exception {
        AppTestSupport.login(app, "13910020005");
        Api.createApi(ApiService.class).redEnvelopes(new BaseRequest()).toBlocking().first();
        FakeWeChat.install(app);
        open(2);
        // One row, as in bothAccountTypes after the same red-envelope call.
        AccountTestSupport.settle(() -> rows() == 1);
        // 记下页面交给 model 的分享记录，照常发出
        SaveShareRecordRequest[] saved = new SaveShareRecordRequest[1];
        // Swapped in after loading and before the share click. The override stores the record and
        // still returns super's call, so the share is sent as usual.
        screen.mPresenter.mModel = new IncomeModel() {
            @Override
            public Observable<BaseResponse> saveShareRecord(SaveShareRecordRequest record) {
                saved[0] = record;
                return super.saveShareRecord(record);
            }
        };

        screen.findViewById(R.id.tv_sun_income_map).performClick();
        AccountTestSupport.settle(() -> screen.findViewById(R.id.ll_friend_circle) != null);
        screen.findViewById(R.id.ll_friend_circle).performClick();
        // No settle here: the request is expected to be waiting as soon as the click returns.
        Bundle req = FakeWeChat.nextRequest(app);
        assertEquals(1, req.getInt("_wxapi_sendmessagetowx_req_scene"));
        String text = req.getString("_wxtextobject_text");
        assertTrue(text, text.startsWith("我已赚0.88元，"));
        // The link is everything from the first "http" onward, and the share record must carry
        // exactly this link.
        String url = text.substring(text.indexOf("http"));
        assertTrue(url, url.contains("h5/invite?code="));
        assertEquals(url, saved[0].getShareUrl());
        assertEquals(2, saved[0].getShareType());
        assertEquals(3, saved[0].getShareSource());

        screen.findViewById(R.id.tv_sun_income_map).performClick();
        AccountTestSupport.settle(() -> screen.findViewById(R.id.ll_copy) != null);
        screen.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy places the whole share text, not just the link, on the clipboard.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
