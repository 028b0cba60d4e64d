/*
 * Covers the invite friends screen. open waits until the invite code appears. The tests then check
 * an account with one friend (its summary, reward and rule lists, copying the code, and the link
 * to friend details), the rules dialog of an account with no friends, and sharing the invitation.
 * Sharing goes through the share dialog twice, once to friends and once to the friend circle, and
 * then copies the link that was shared.
 */
package com.aldanor.catfish.ui.view.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.ui.view.AccountTestSupport;
import com.aldanor.catfish.ui.view.invite.view.InviteFriendsActivity;
import com.aldanor.catfish.ui.view.invite.view.LookOverActivity;
import com.aldanor.catfish.ui.view.login.FakeWeChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 邀请好友：邀请信息、复制邀请码、规则、分享，以及去看好友明细。
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private InviteFriendsActivity screen;

    private void open() throws Exception {
        screen = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        // A non-empty invite code marks the first load as done.
        AccountTestSupport.settle(() -> !text(R.id.tv_invite_code).isEmpty());
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void inviteInfoAndCopyTheCode() throws Exception {
        // One friend bound to this account's code gives the "invited 1" summary checked below.
        AccountTestSupport.loginWithFriends(app, "13910040001", "1391005", 1);
        open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_has_friends).getVisibility());
        assertEquals("已邀请1人，获得累计收益1元，在途收益4元，还不快看看", text(R.id.tv_invite_friends_income));
        // Five reward rows and two rule rows, both counted at the adapter.
        assertEquals(5, ((RecyclerView) screen.findViewById(R.id.recycler_view_reward)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recycler_view_rule)).getAdapter().getItemCount());

        screen.findViewById(R.id.tv_copy_va_code).performClick();
        assertEquals("邀请码复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the code shown on screen.
        assertEquals(text(R.id.tv_invite_code), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.tv_to_look).performClick();
        assertEquals(LookOverActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rulesDialog() throws Exception {
        AppTestSupport.login(app, "13910040002");
        open();
        // 还没有邀请过人
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_friends).getVisibility());
        // Both rule links open the same dialog. Each round shows it, checks its three rows and
        // closes it with tv_know.
        for (int link : new int[]{R.id.tv_show_rule, R.id.tv_top_rules}) {
            screen.findViewById(link).performClick();
            // Runs the main looper for 100 ms so the dialog is shown before getLatestDialog reads
            // it.
            AppTestSupport.idle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(3, ((RecyclerView) dialog.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            dialog.findViewById(R.id.tv_know).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void sharesTheInvitation() throws Exception {
        AppTestSupport.login(app, "13910040003");
        FakeWeChat.install(app);
        open();
        String url = null;
        // Round 0 picks friends and round 1 the friend circle. The request's scene field must
        // equal the round number.
        for (int scene = 0; scene < 2; scene++) {
            // The dialog is opened again each round, and the test waits for its buttons before
            // picking a target.
            screen.findViewById(R.id.img_invite).performClick();
            AccountTestSupport.settle(() -> screen.findViewById(R.id.ll_friends) != null);
            screen.findViewById(scene == 0 ? R.id.ll_friends : R.id.ll_friend_circle).performClick();
            Bundle[] req = new Bundle[1];
            // The array lets the lambda keep the request it polls for.
            AccountTestSupport.settle(() -> (req[0] = FakeWeChat.nextRequest(app)) != null);
            assertEquals(scene, req[0].getInt("_wxapi_sendmessagetowx_req_scene"));
            assertEquals("邀请你一起读资讯赚零钱", req[0].getString("_wxobject_title"));
            // Only the last round's link is kept. It must end with the invite path and the code
            // shown on screen.
            url = req[0].getString("_wxwebpageobject_webpageUrl");
        }
        assertEquals(true, url.endsWith("h5/invite?code=" + text(R.id.tv_invite_code)));

        screen.findViewById(R.id.img_invite).performClick();
        AccountTestSupport.settle(() -> screen.findViewById(R.id.ll_copy) != null);
        screen.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy writes that same invite link to the clipboard.
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
