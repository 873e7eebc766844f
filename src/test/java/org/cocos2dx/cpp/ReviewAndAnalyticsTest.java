/*
 * Tests the in-app review and analytics wrappers through what they leave behind: the ReviewManager
 * stub's log line, the native completion callback, and the message logged under the FA tag.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.game.GameNative;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class ReviewAndAnalyticsTest extends GameTest {

    @Test
    public void reviewFlowIsLaunchedThenTheGameHearsItEnded() {
        InAppReviewWrapper.onReview();

        assertEquals(1, ShadowLog.getLogsForTag("Review").size());
        assertEquals(List.of("InAppReviewWrapper.completeOnReview()"), GameNative.calls);
    }

    @Test
    public void eventIsLoggedWithEventLogZero() {
        FirebaseAnalyticsWrapper.firebaseLogEvent("stage_clear");

        assertEquals("stage_clear {EventLog=0}", ShadowLog.getLogsForTag("FA").get(0).msg);
    }
}
