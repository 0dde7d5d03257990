/*
 * Robolectric tests of BaseConfig's placement ids and of Platform's calls into the game's
 * JavaScript. Scripts are read back as log entries under Cocos2dxJavascriptJavaBridge.TAG. setUp
 * gives each test a Cocos2dxActivity registered with SDKWrapper, and it resets BaseConfig's
 * private isInit flag so each test starts from an uninitialised config.
 */
package com.torvotia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
    private Cocos2dxActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        SDKWrapper.getInstance().init(activity);
        // isInit is static, so without this reset the state left by an earlier test would carry
        // into this one.
        Field isInit = BaseConfig.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.set(null, false);
    }

    /**
     * Messages come back in logging order, which the index checks at the end rely on.
     */
    private static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void idsAreCopiedOnceAndEmptyOneOrMissingCountAsUnset() {
        // These fields are static, so their old values are saved here and put back in finally.
        String splash = BaseConfig.SPLASH_PLACEMENT_ID;
        BaseConfig.NATIVE_FEED_ID = "1";
        try {
            assertEquals("YOUR_SPLASH_PLACEMENT_ID", BaseConfig.getId("SPLASH_PLACEMENT_ID"));
            // A value assigned after the first getId is not seen, because the ids were already
            // copied.
            BaseConfig.SPLASH_PLACEMENT_ID = "assigned later";
            assertEquals("YOUR_SPLASH_PLACEMENT_ID", BaseConfig.getId("SPLASH_PLACEMENT_ID"));
            assertFalse(BaseConfig.idIsNull("BANNER_PLACEMENT_ID"));
            assertTrue(BaseConfig.idIsNull("BANNER_PLACEMENT_ID_2"));
            // A value of "1" is reported unset, like an empty value or a missing name.
            assertTrue(BaseConfig.idIsNull("NATIVE_FEED_ID"));
            assertTrue(BaseConfig.idIsNull("NO_SUCH_ID"));
            assertNull(BaseConfig.getId("NO_SUCH_ID"));
            // With the all-null flag set, even an id that has a value reports unset.
            BaseConfig.setIdAllNull(true);
            assertTrue(BaseConfig.idIsNull("BANNER_PLACEMENT_ID"));
        } finally {
            BaseConfig.setIdAllNull(false);
            BaseConfig.SPLASH_PLACEMENT_ID = splash;
            BaseConfig.NATIVE_FEED_ID = "";
        }
    }

    @Test
    public void callbacksRunOnTheGlThreadAndStaticCallsOnTheCaller() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // This blocks the GL thread until release, so the two callbacks queued behind it cannot
        // run yet; the empty log then proves nothing ran on the caller's thread.
        activity.runOnGLThread(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        Platform platform = new Platform();
        platform.callback("onReward", "video");
        platform.callback("onData", "key", "value");
        assertTrue("nothing runs on the caller's thread", scripts().isEmpty());
        release.countDown();
        CountDownLatch done = new CountDownLatch(1);
        // done is queued after the callbacks, so once it counts down both of their scripts are
        // logged.
        activity.runOnGLThread(done::countDown);
        done.await();
        assertEquals(List.of("window[\"UMNativeSdk\"].onReward(\"video\");", "window[\"UMNativeSdk\"].onData(\"key\",\"value\" );"), scripts());
        // The static calls log at once on the caller's thread, after the two callback scripts, so
        // they land at indices 2 and 3.
        Platform.callUmNative("onClose", "banner");
        Platform.callUmNativeWithData("onPay", "item", "1");
        assertEquals("window[\"UMNativeSdk\"].onPay(\"item\",\"1\" );", scripts().get(3));
        assertEquals("window[\"UMNativeSdk\"].onClose(\"banner\");", scripts().get(2));
    }
}
