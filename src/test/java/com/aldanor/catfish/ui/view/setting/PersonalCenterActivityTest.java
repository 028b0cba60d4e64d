/*
 * Checks that the personal center activity starts with the sex field shown and that its back icon
 * finishes the activity.
 */
package com.aldanor.catfish.ui.view.setting;

import static org.junit.Assert.assertTrue;

import com.aldanor.catfish.R;
import com.aldanor.catfish.ui.view.presoncenter.view.PersonalCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {

    @Test
    public void opensAndBackCloses() {
        PersonalCenterActivity a = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // isShown also requires every ancestor to be visible, not just the field itself.
        assertTrue(a.findViewById(R.id.tv_sex).isShown());
        a.findViewById(R.id.icon_back).performClick();
        assertTrue(a.isFinishing());
    }
}
