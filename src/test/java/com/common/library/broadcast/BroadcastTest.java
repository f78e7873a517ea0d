/*
 * Tests broadcast registration under Robolectric. A task built by task() appends each delivered
 * Intent to the shared received list. Each test sends local or system broadcasts, drains the main
 * looper and then checks how many intents arrived and in what order. Delivery is asynchronous, so
 * every assertion comes after ShadowLooper.idleMainLooper().
 */
package com.common.library.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.common.library.param.ActionParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The receiver lambda and the assertions share this list. JUnit creates a new test instance
     * per test method, so every test starts with an empty list.
     */
    private final List<Intent> received = new ArrayList<>();

    /**
     * autoRegister is passed straight to BroadcastTaskImpl.of. The local-action test passes true
     * and the system test passes false.
     */
    private BroadcastTaskImpl task(boolean autoRegister) {
        return BroadcastTaskImpl.of(app, (context, intent) -> received.add(intent), autoRegister);
    }

    @Test
    public void localActionsCarryTheBean() {
        // Only a and b are registered here. Even so, the ACT_SCAN send that carries the bean is
        // expected to arrive along with the b send, while c is not. That gives two intents, and
        // the first holds the bean under KEY_BEAN.
        BroadcastTaskImpl task = task(true).register("a", "b");
        ActionParams bean = new ActionParams().setAppId("x");
        SendActions.sendActs(app, bean, Actions.ACT_SCAN);
        SendActions.sendActs(app, "b");
        SendActions.sendActs(app, "c");
        ShadowLooper.idleMainLooper();
        assertEquals(2, received.size());
        assertEquals("x", ((ActionParams) received.get(0).getSerializableExtra(Keys.KEY_BEAN)).getAppId());
        assertEquals("b", received.get(1).getAction());
        // One call with two actions yields two intents, in the order given, which become entries 2
        // and 3.
        SendActions.sendActs(app, bean, "a", "b");
        ShadowLooper.idleMainLooper();
        assertEquals("a b", received.get(2).getAction() + " " + received.get(3).getAction());
        // After unregister, a further send is not delivered, so the count stays at 4.
        task.unregister();
        SendActions.sendActs(app, "a");
        ShadowLooper.idleMainLooper();
        assertEquals(4, received.size());
    }

    @Test
    public void systemAndScanRegistrations() {
        // With autoRegister false, only the explicitly registered system actions are heard, and
        // both sends arrive.
        BroadcastTaskImpl task = task(false).registerSystemCall(Intent.ACTION_PACKAGE_ADDED).registerSystemCalls("sys");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other.app")));
        app.sendBroadcast(new Intent("sys"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, received.size());
        // After scanRegister the "sys" action is no longer delivered, but the
        // media-scanner-finished broadcast is. Two sends therefore raise the count by only one, to
        // 3.
        task.scanRegister();
        app.sendBroadcast(new Intent("sys"));
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_FINISHED, Uri.parse("file:///sdcard")));
        ShadowLooper.idleMainLooper();
        assertEquals(3, received.size());
        assertTrue(Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(received.get(2).getAction()));
        task.unregister();
    }
}
