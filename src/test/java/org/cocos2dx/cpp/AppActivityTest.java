/*
 * Checks that launching AppActivity stores the one activity instance as its static context and in
 * AdSingleton, InAppReview and IAPSingleton. IAPSingleton keeps it in a private field, which is
 * read by reflection.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class AppActivityTest extends GameTest {

    @Test
    public void startHandsTheActivityToTheSingletons() {
        assertSame(activity, AppActivity.getActivity());
        assertSame(activity, AppActivity.getContext());
        assertSame(activity, AdSingleton.getInstance().activity);
        assertSame(activity, InAppReview.getInstance().activity);
        assertSame(activity, ReflectionHelpers.getField(IAPSingleton.getInstance(), "m_activity"));
    }
}
