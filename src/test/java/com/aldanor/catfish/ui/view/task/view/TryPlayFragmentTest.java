/*
 * Tests the try-play tab. The test opens the main activity on the task page, selects the third
 * tab, switches to the first and back so the try-play list is rebuilt, and then checks the four
 * entries. When logged out, tapping an entry starts the WeChat login screen; when logged in, the
 * same entry starts the offer wall.
 */
package com.aldanor.catfish.ui.view.task.view;

import static com.aldanor.catfish.ui.view.task.view.TaskTestSupport.findText;
import static com.aldanor.catfish.ui.view.task.view.TaskTestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.ui.MainActivity;
import com.aldanor.catfish.ui.view.login.view.LoginByWechatActivity;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TryPlayFragmentTest {

    private RecyclerView open(boolean loggedIn) throws Exception {
        // Only the logged-in case creates a user; the logged-out case runs with no session.
        if (loggedIn) AppTestSupport.login(RuntimeEnvironment.getApplication(), TaskTestSupport.newPhone());
        MainActivity main = AppTestSupport.openMain(R.id.menu_rich);
        TaskTabLayoutFragment page = TaskTestSupport.tabPage(main);
        AppTestSupport.waitFor(() -> page.tabLayout.getTabCount() == 3);
        page.tabLayout.getTabAt(2).select();
        TaskTestSupport.child(main, TryPlayFragment.class);
        // 换到第一个标签再回来，试玩页重建
        page.tabLayout.getTabAt(0).select();
        TaskTestSupport.child(main, TaskFragment.class);
        page.tabLayout.getTabAt(2).select();
        RecyclerView list = TaskTestSupport.child(main, TryPlayFragment.class).recyclerView;
        // Four rows must be laid out, and the adapter must also report four items.
        AppTestSupport.waitFor(() -> list.getChildCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
        // Clears starts made during setup so startedClass() sees only the click.
        TaskTestSupport.lastStarted();
        return list;
    }

    @Test
    public void fourEntriesWithNamesAndIconsAskForLogin() throws Exception {
        RecyclerView list = open(false);
        String[] names = {"闲趣试玩", "91淘金", "享玩", "聚享玩"};
        int[] icons = {R.mipmap.icon_xianqu, R.mipmap.icon_taojin, R.mipmap.icon_xianwan, R.mipmap.icon_juxianwan};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_task_name)).getText().toString());
            ImageView icon = list.getChildAt(i).findViewById(R.id.img_icon);
            // Each icon is a rounded drawable; the resource id its source bitmap was created from
            // shows which mipmap was loaded.
            assertEquals(icons[i], shadowOf(((RoundedDrawable) icon.getDrawable()).getSourceBitmap()).getCreatedFromResId());
        }
        // findText reaches the name label, and findContainingItemView climbs to the row that
        // handles the click.
        list.findContainingItemView(findText(list, "享玩")).performClick();
        assertEquals(LoginByWechatActivity.class.getName(), startedClass());
    }

    @Test
    public void xiangWanOpensTheOfferWall() throws Exception {
        RecyclerView list = open(true);
        list.findContainingItemView(findText(list, "享玩")).performClick();
        assertEquals(PceggsWallActivity.class.getName(), startedClass());
    }
}
