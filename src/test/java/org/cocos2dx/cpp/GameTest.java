/*
 * Gives every Robolectric test a started AppActivity in the activity field. setup() runs create,
 * start and resume, so the singletons already hold this activity when the test body begins.
 */
package org.cocos2dx.cpp;

import org.cocos2dx.game.GameNative;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each test starts the game as Android does, by launching AppActivity, with nothing heard yet on the native side. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    protected AppActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        GameNative.calls.clear();
    }
}
