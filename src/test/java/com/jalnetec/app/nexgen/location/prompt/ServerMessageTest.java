package com.jalnetec.app.nexgen.location.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evridor.appsupport.servermessage.ServerMessage;
import com.evridor.messagekit.ServerMessageController;
import com.evridor.messagekit.internal.PreferenceController;
import com.jalnetec.app.nexgen.BehindTheCheck;
import com.jalnetec.app.nexgen.StartupActivity;
import com.jalnetec.app.nexgen.core.NavigationApp;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start's server message check (CheckServerMessageTask, then MotdTask's list): the server's
 * pending message of the day is fetched, and once the user has seen it the next check finds none.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerMessageTest {

    private static ServerMessageController check(AtomicInteger done) throws InterruptedException {
        int before = done.get();
        ServerMessageController controller = NavigationApp.getInstance().createMessageController(done::incrementAndGet);
        controller.startCheckServerMessageStatus(NavigationApp.getInstance().getBaseUrl());
        BehindTheCheck.await(() -> done.get() > before);
        assertEquals(before + 1, done.get());
        return controller;
    }

    @Test
    public void messageOfTheDayIsFetchedOnceAndNotAgainAfterItWasSeen() throws Exception {
        BehindTheCheck.context();
        // the check runs with the start's activity on top
        Robolectric.buildActivity(StartupActivity.class).create();
        AtomicInteger done = new AtomicInteger();
        ServerMessageController controller = check(done);
        List<?> motds = (List<?>) controller.getServerMessage((byte) 2);
        assertNotNull(motds);
        ServerMessage motd = (ServerMessage) motds.get(0);
        assertEquals(ServerMessage.TYPE_MOTD, motd.getType());
        assertEquals("Road works on Main Street", motd.getTitle());
        assertEquals("Expect delays on Main Street downtown this week.", motd.getFormattedTextBlock().getFormattedText(0).getText());
        // MotdTask, past the last message
        controller.saveServerMessageInfo();

        assertNull(check(done).getServerMessage((byte) 2));
    }

    /** The upgrade that comes with the messages downloads, and its download thread ends with it. */
    @Test
    public void theUpgradesDownloadEndsItsThread() throws Exception {
        BehindTheCheck.context();
        Robolectric.buildActivity(StartupActivity.class).create();
        java.util.Set<Thread> before = downloadThreads();
        check(new AtomicInteger());
        PreferenceController upgrade = new PreferenceController(RuntimeEnvironment.getApplication());
        BehindTheCheck.await(() -> upgrade.getUpgradeFlag() && before.containsAll(downloadThreads()));
        assertTrue(upgrade.getUpgradeFlag());
        assertTrue("the download's thread is left waiting", before.containsAll(downloadThreads()));
    }

    private static java.util.Set<Thread> downloadThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Download Thread")).collect(java.util.stream.Collectors.toSet());
    }
}
