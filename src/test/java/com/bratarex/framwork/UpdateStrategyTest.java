/*
 * Robolectric tests of how HttpUtils.download, given an UpdateStrategy, installs a downloaded
 * library file. The download helper makes SdkServer serve the given text, saves it as lib/lib.apk
 * in the app's files folder and waits for the callback's "status:message". library() reads that
 * file back. With the strategy on, a changed library is held back and installed on the following
 * download. With the strategy off, it replaces the file at once.
 */
package com.bratarex.framwork;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bratarex.server.SdkServer;
import com.common.library.config.IUpdateStrategy;
import com.common.library.http.HttpUtils;
import com.common.library.util.SpPreferences;
import com.evdazo.shop.HostSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateStrategyTest {
    private SdkServer server;
    private File dir;

    @Before
    public void setUp() throws Exception {
        server = new SdkServer();
        Application app = RuntimeEnvironment.getApplication();
        SpPreferences.getInstance().init(app);
        // SpPreferences is initialised before the strategy's status is cleared. Clearing it keeps
        // earlier downloads in the same run from affecting this test.
        new UpdateStrategy(IUpdateStrategy.STRATEGY_DEF_VALUE).clearStatus();
        dir = new File(app.getFilesDir(), "lib");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String download(String library, IUpdateStrategy strategy) {
        server.library = library.getBytes(StandardCharsets.UTF_8);
        // An array, so that the lambda can store the callback's answer.
        final String[] result = new String[1];
        HttpUtils.download(server.baseUrl() + SdkServer.LIBRARY_PATH, dir.getPath(), "lib.apk",
                (status, msg) -> result[0] = status + ":" + msg, strategy);
        HostSupport.until(() -> result[0] != null);
        return result[0];
    }

    private String library() throws Exception {
        return new String(Files.readAllBytes(new File(dir, "lib.apk").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void newLibraryWaitsForTheNextStartWhenTheStrategyIsOn() throws Exception {
        UpdateStrategy strategy = new UpdateStrategy(IUpdateStrategy.STRATEGY_DEF_VALUE);
        assertEquals("true:", download("library 1", strategy));
        // The second, different library is accepted ("true:"), but the file still holds the first
        // one and the mode becomes MODE_OK_VALUE.
        assertEquals("true:", download("library 2", strategy));
        assertEquals("library 1", library());
        assertEquals(IUpdateStrategy.MODE_OK_VALUE, strategy.getCurrentMode());
        // The next download installs the held library, returns the success message and sets the
        // mode back to MODE_DEF_VALUE.
        assertEquals("true:更新成功", download("library 2", strategy));
        assertEquals("library 2", library());
        assertEquals(IUpdateStrategy.MODE_DEF_VALUE, strategy.getCurrentMode());
        // 9 is the byte length of "library 2", the installed file.
        assertEquals(9, strategy.getHistoryFileLength());
    }

    @Test
    public void newLibraryTakesEffectAtOnceWhenTheStrategyIsOff() throws Exception {
        UpdateStrategy strategy = new UpdateStrategy(IUpdateStrategy.DISNABLE_STRATEGY);
        download("library 1", strategy);
        // "library 22" is 10 bytes, a length that differs from the 9 of "library 1". With the
        // strategy off, it replaces the file at once.
        assertEquals("true:", download("library 22", strategy));
        assertEquals("library 22", library());
        assertEquals(10, strategy.getHistoryFileLength());
        final String[] missing = new String[1];
        // A 404 reply makes the download report false with an empty message.
        HttpUtils.download(server.baseUrl() + "/status/404", dir.getPath(), "lib.apk",
                (status, msg) -> missing[0] = status + ":" + msg, strategy);
        HostSupport.until(() -> missing[0] != null);
        assertEquals("false:", missing[0]);
    }
}
