/*
 * Robolectric tests for incoming calls. They cover the phone-state broadcast that opens
 * IncomingCallActivity after a delay, the call-state rules PhoneStateReceiver shares with its
 * subclass CallReciever, and the call screen's answer and decline buttons. PhoneStateReceiver
 * keeps its last state, last event and incoming flag in static fields. idleState resets them
 * before and after every test, so no state leaks between tests.
 */
package com.talbebex.wallpaper;

import static com.talbebex.wallpaper.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.call.PhoneStateReceiver;

import com.talbebex.wallpaper.service.CallReciever;
import com.talbebex.wallpaper.service.IncomingCallActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    Application app;

    @Before
    @After
    public void idleState() {
        app = RuntimeEnvironment.getApplication();
        // Zero is the idle call state. An empty event and a false incoming flag mean no call has
        // been seen.
        PhoneStateReceiver.lastState = 0;
        PhoneStateReceiver.lastEvent = "";
        PhoneStateReceiver.incoming = false;
    }

    static Intent phoneState(String state) {
        // The same ringing and idle intents are reused by CallThemeTest. The number is fixed so
        // tests can compare it.
        return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+15550100");
    }

    @Test
    public void ringingOpensTheCallScreenOneSecondLater() {
        app.sendBroadcast(phoneState(TelephonyManager.EXTRA_STATE_RINGING));
        shadowOf(Looper.getMainLooper()).idle();
        // Right after ringing, the state is recorded but no activity has started yet.
        assertEquals(TelephonyManager.CALL_STATE_RINGING, PhoneStateReceiver.lastState);
        assertNull(shadowOf(app).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(IncomingCallActivity.class.getName(), call.getComponent().getClassName());
        // The screen is started from a non-activity context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((call.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** The rules both receivers share, run through each one's own handleCallState. */
    @Test
    public void callStatesGiveTheirEvents() {
        for (PhoneStateReceiver receiver : new PhoneStateReceiver[]{new PhoneStateReceiver(), new CallReciever()}) {
            // Each receiver starts from a clean static state, since the fields are shared by both.
            idleState();
            receiver.handleCallState(app, TelephonyManager.CALL_STATE_RINGING, "+15550100");
            assertEquals("+15550100", PhoneStateReceiver.phoneNumber);
            // Ringing followed straight by idle, with no off-hook in between, is a missed call.
            receiver.handleCallState(app, TelephonyManager.CALL_STATE_IDLE, null);
            assertEquals("onMissedCall", PhoneStateReceiver.lastEvent);

            // Off-hook from idle is an outgoing call. A repeated off-hook changes nothing, and the
            // next idle ends the call.
            receiver.handleCallState(app, TelephonyManager.CALL_STATE_OFFHOOK, null);
            assertEquals("onOutgoingCallStarted", PhoneStateReceiver.lastEvent);
            receiver.handleCallState(app, TelephonyManager.CALL_STATE_OFFHOOK, null);
            receiver.handleCallState(app, TelephonyManager.CALL_STATE_IDLE, null);
            assertEquals("onOutgoingCallEnded", PhoneStateReceiver.lastEvent);

            receiver.handleCallState(app, TelephonyManager.CALL_STATE_RINGING, "+15550100");
            assertEquals("onIncomingCallStarted", PhoneStateReceiver.lastEvent);
            // Answering after ringing leaves the event at onIncomingCallStarted. Idle then ends
            // the incoming call, and a second idle leaves that last event as it was.
            receiver.handleCallState(app, TelephonyManager.CALL_STATE_OFFHOOK, null);
            assertEquals("onIncomingCallStarted", PhoneStateReceiver.lastEvent);
            receiver.handleCallState(app, TelephonyManager.CALL_STATE_IDLE, null);
            assertEquals("onIncomingCallEnded", PhoneStateReceiver.lastEvent);
            receiver.handleCallState(app, TelephonyManager.CALL_STATE_IDLE, null);
            assertEquals("onIncomingCallEnded", PhoneStateReceiver.lastEvent);
        }
    }

    @Test
    public void answerAndDeclineCloseTheCallScreen() {
        // The permission lets answering go ahead. GIF_IMAGE gives the screen a background path to
        // read, even though no file exists there.
        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
        app.getSharedPreferences("gifimage", 0).edit().putString("GIF_IMAGE", "file:///sdcard/HD Wallpaper/gif-neon.gif").commit();
        IncomingCallActivity answered = Robolectric.buildActivity(IncomingCallActivity.class).setup().get();
        answered.answerButton.performClick();
        assertTrue(answered.isFinishing());

        IncomingCallActivity declined = Robolectric.buildActivity(IncomingCallActivity.class).setup().get();
        declined.declineButton.performClick();
        assertTrue(declined.isFinishing());
    }

    @Test
    public void answeringOnAndroid7GoesThroughTheTelephonyService() {
        IncomingCallActivity screen = Robolectric.buildActivity(IncomingCallActivity.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 25 only for the click and restored in finally, so later tests in
        // the same process see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            screen.answerButton.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // On this level, answering obtains a TelephonyManager and still finishes the screen.
        assertNotNull(screen.telephonyManager);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aMissedCallClosesTheCallScreen() throws Exception {
        IncomingCallActivity activity = Robolectric.buildActivity(IncomingCallActivity.class).setup().get();
        new CallReciever().onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_RINGING));
        new CallReciever().onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_IDLE));
        // Ringing then idle is a missed call, which must close the screen that is already open.
        // waitFor idles the looper until it finishes.
        waitFor(activity::isFinishing);

        // The next call's screen stays open while it rings
        new CallReciever().onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_RINGING));
        IncomingCallActivity next = Robolectric.buildActivity(IncomingCallActivity.class).setup().get();
        // The sleep and idle let any pending close run before checking that the screen for the new
        // ringing call stayed open.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(next.isFinishing());
    }
}
