/*
 * Drives the library the way a host game would, inside one Robolectric test, and prints each
 * result. First it builds a Cocos2dxActivity, hands it to SDKWrapper and activates the OM SDK.
 * Then it runs an HTML session and a media session from load to finish, printing the JavaScript
 * each step evaluated. Last it reads placement ids, calls the game bridge, parses JSON and runs a
 * null-safe adapter. Activation must come before any session is created, because OmSessionTest
 * shows both factory methods throw IllegalArgumentException without a partner.
 */
import static org.robolectric.Shadows.shadowOf;

import android.util.Pair;
import android.view.View;
import android.webkit.WebView;

import app.text.TextHolder;

import com.bytedance.sdk.openadsdk.core.omid.AdSessionFactory;
import com.bytedance.sdk.openadsdk.core.omid.AdSessionWrapper;
import com.bytedance.sdk.openadsdk.core.omid.OmSdk;
import com.bytedance.sdk.openadsdk.core.omid.OmSessionTest;
import com.bytedance.sdk.openadsdk.core.omid.VerificationResource;
import com.google.gson.JsonTreeParser;
import com.google.gson.NullSafeStreamAdapter;
import com.google.gson.JsonStreamAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.torvotia.general.BaseConfig;
import com.torvotia.general.Platform;

import adsession.FriendlyObstruction;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: Robolectric is the Android host, this class the game that loads the library. It
 * calls each public entry point once and prints what came back. Run it with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    private static void print(String label, Object value) {
        System.out.println(label + ": " + value);
    }

    /**
     * Robolectric's shadow records only the most recent script, so each print shows just what the
     * preceding call evaluated.
     */
    private static String js(WebView webView) {
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void run() throws Exception {
        Cocos2dxActivity activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        SDKWrapper.getInstance().init(activity);
        OmSdk.activate("ExamplePartner", "1.0", "window.omidBridge = {};");

        WebView adWebView = new WebView(activity);
        AdSessionWrapper html = AdSessionFactory.createHtmlSession(adWebView);
        // Loaded must come first, because OmSessionTest shows an impression sent before loaded
        // evaluates nothing.
        html.notifyLoaded();
        print("html loaded", js(adWebView));
        html.notifyImpression();
        print("html impression", js(adWebView));

        AdSessionWrapper video = AdSessionFactory.createMediaSession(new View(activity), Collections.singleton(
                new VerificationResource("vendor", new URL("https://verify.example/omid.js"), "k=v")));
        View spareView = new View(activity);
        AdSessionWrapper spare = AdSessionFactory.createMediaSession(spareView, Collections.emptySet());
        // OmSessionTest shows an ad view moving to one session is cleared from the other, so the
        // next line prints null for the spare session.
        video.setAdView(spareView);
        print("spare session's view after video took it", OmSessionTest.impl(spare).getAdView());
        View closeButton = new View(activity);
        video.addFriendlyObstruction(closeButton, FriendlyObstruction.CLOSE_AD);
        // The same view registered again with another purpose is not added a second time and keeps
        // CLOSE_AD, so the count printed is 1.
        video.addFriendlyObstructions(Collections.singleton(Pair.create(closeButton, FriendlyObstruction.OTHER)));
        print("obstructions registered", OmSessionTest.impl(video).friendlyObstructions.size());
        // On a media session this call sends the loaded event and creates the session's own
        // WebView, so the WebView lookup below would return null before it.
        video.setSkippable(true, 5f);
        WebView omWebView = OmSessionTest.impl(video).adSessionState.getWebView();
        print("video WebView loaded", shadowOf(omWebView).getLastLoadDataWithBaseURL().data);
        print("video loaded", js(omWebView));
        // The duration must be positive: once loaded, 0f throws IllegalArgumentException with
        // "Invalid Media duration".
        video.startMedia(30f, false);
        print("video start", js(omWebView));
        // Codes index the event table in OmSessionTest: 6 firstQuartile, 7 midpoint, 8
        // thirdQuartile, 10 fullscreen state change, 13 click interaction, then 9 complete.
        for (int code : new int[] {6, 7, 8, 10, 13, 9}) {
            video.onMediaEvent(code);
            print("video event " + code, js(omWebView));
        }
        video.setVolumeMuted(true);
        print("video muted", js(omWebView));
        video.finishSession();
        print("video finish", js(omWebView));
        // The HTML session was loaded and so is active; OmSessionTest shows finishing the last
        // active session stops the volume observer and the event queue timer.
        html.finishSession();
        print("html finish", js(adWebView));

        print("SPLASH_PLACEMENT_ID", BaseConfig.getId("SPLASH_PLACEMENT_ID"));
        print("BANNER_PLACEMENT_ID_2 unset", BaseConfig.idIsNull("BANNER_PLACEMENT_ID_2"));
        // This flag is static, so it is cleared again right away to keep later reads seeing the
        // real ids.
        BaseConfig.setIdAllNull(true);
        print("SPLASH_PLACEMENT_ID unset with all null", BaseConfig.idIsNull("SPLASH_PLACEMENT_ID"));
        BaseConfig.setIdAllNull(false);

        // These callbacks are queued on the GL thread rather than run here, so their scripts
        // appear only after the latch below.
        new Platform().callback("onRewarded", "level1");
        new Platform().callback("onData", "coins", "100");
        CountDownLatch gl = new CountDownLatch(1);
        // The latch task is queued behind the two callbacks, so once it counts down their scripts
        // are logged; GameBridgeTest relies on the same ordering.
        activity.runOnGLThread(gl::countDown);
        gl.await();
        // The static calls run on the caller's thread, so their scripts are logged before the loop
        // reads them.
        Platform.callUmNative("onClosed", "banner");
        Platform.callUmNativeWithData("onPaid", "item", "gems");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            print("game bridge", item.msg);
        }

        // The whole string must be one document, so text after the closing brace would throw
        // JsonSyntaxException.
        print("parsed", JsonTreeParser.parseString("{\"level\": 3, \"items\": [\"sword\", null]}"));
        // The unquoted key and single-quoted string parse only because parseReader switches
        // leniency on; the reader's own strict setting is restored afterwards.
        print("parsed leniently", JsonTreeParser.parseReader(new JsonReader(new StringReader("{level: 'three'}"))));
        // The delegate upper-cases on read and lower-cases on write, and nulls never reach it, so
        // the prints show "null, GOLD" and [null,"silver"].
        NullSafeStreamAdapter adapter = new NullSafeStreamAdapter(new JsonStreamAdapter<String>() {
            @Override
            public String read(JsonReader reader) throws IOException {
                return reader.nextString().toUpperCase();
            }

            @Override
            public void write(JsonWriter writer, String value) throws IOException {
                writer.value(value.toLowerCase());
            }
        });
        // The adapter reads one value at a time, so the array is opened by hand first.
        JsonReader reader = new JsonReader(new StringReader("[null, \"gold\"]"));
        reader.beginArray();
        print("adapter read", adapter.read(reader) + ", " + adapter.read(reader));
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.beginArray();
        adapter.write(writer, null);
        adapter.write(writer, "SILVER");
        writer.endArray();
        print("adapter wrote", out);

        print("text held", new TextHolder("Hello").text);
    }
}
