/*
 * Checks that RxBusUtil delivers each posted value to the subscribers of its type, and that
 * unSubscribe(owner) cancels only the subscriptions registered under that owner.
 */
package com.aldanor.catfish.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RxBusUtilTest {

    @Test
    public void unSubscribeStopsOnlyThatOwnersEvents() {
        Object mine = new Object();
        Object news = new Object();
        List<Boolean> mineEvents = new ArrayList<>();
        List<Boolean> newsEvents = new ArrayList<>();
        List<Integer> tabEvents = new ArrayList<>();
        // getInstance returns a shared bus, so each owner is unsubscribed before the test ends.
        RxBusUtil bus = RxBusUtil.getInstance();
        bus.addSubscription(mine, bus.tObservable(Boolean.class).subscribe(mineEvents::add));
        bus.addSubscription(news, bus.tObservable(Boolean.class).subscribe(newsEvents::add));
        bus.addSubscription(news, bus.tObservable(Integer.class).subscribe(tabEvents::add));

        // Trace: true reaches both Boolean subscribers and 2 reaches the Integer one. After mine
        // is removed, false reaches only news. Removing news drops both of its subscriptions, so
        // the last true and 3 reach no list.
        bus.post(true);
        bus.post(2);
        bus.unSubscribe(mine);
        bus.post(false);
        bus.unSubscribe(news);
        bus.post(true);
        bus.post(3);

        assertEquals(Arrays.asList(true), mineEvents);
        assertEquals(Arrays.asList(true, false), newsEvents);
        assertEquals(Arrays.asList(2), tabEvents);
    }
}
