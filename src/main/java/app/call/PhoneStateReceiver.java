/*
 * Turns phone-state broadcasts into a call-state constant and feeds it to a small state machine
 * that tells missed, incoming and outgoing calls apart. The machine's memory sits in static
 * fields, so every instance of the receiver shares it. Transitions call hook methods, which do
 * nothing here, and record an event name in lastEvent.
 */
package app.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.talbebex.wallpaper.service.IncomingCallActivity;

import java.util.Date;

public class PhoneStateReceiver extends BroadcastReceiver {
    public Intent callIntent;

    public static String lastEvent = "";
    public static boolean incoming;
    public static Date stateChangedAt;
    public static String phoneNumber;
    /**
     * Starts at 0, which equals CALL_STATE_IDLE, so a first IDLE broadcast is ignored.
     */
    public static int lastState;

    public void onIncomingCallStarted(Context context, String number, Date start) {}
    public void onRingingStopped(Context context, String number, Date start) {}
    public void onOutgoingCallStarted(Context context, String number, Date start) {}

    /**
     * Acts only on a change of state, so repeated broadcasts of the same state are dropped.
     */
    public void handleCallState(Context context, int state, String number) {
        if (lastState != state) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // IDLE right after RINGING means the call was never answered. RINGING then
                    // IDLE gives onMissedCall. RINGING, OFFHOOK, IDLE gives onIncomingCallEnded
                    // because incoming stays true.
                    if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                        lastEvent = incoming ? "onIncomingCallEnded" : "onOutgoingCallEnded";
                    } else {
                        onRingingStopped(context, phoneNumber, stateChangedAt);
                        lastEvent = "onMissedCall";
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    incoming = true;
                    stateChangedAt = new Date();
                    phoneNumber = number;
                    lastEvent = "onIncomingCallStarted";
                    onIncomingCallStarted(context, phoneNumber, stateChangedAt);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // OFFHOOK after RINGING is an answered incoming call and changes nothing.
                    // Coming from IDLE, it marks an outgoing call.
                    if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                        incoming = false;
                        stateChangedAt = new Date();
                        onOutgoingCallStarted(context, phoneNumber, stateChangedAt);
                        lastEvent = "onOutgoingCallStarted";
                    }
                    break;
            }
            lastState = state;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.callIntent = new Intent(context, IncomingCallActivity.class);
        this.callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Replaced on every broadcast, and null when the extra is absent. This is the number that
        // onOutgoingCallStarted receives.
        phoneNumber = intent.getExtras().getString("android.intent.extra.PHONE_NUMBER");
        String state = intent.getExtras().getString("state");
        String incomingNumber = intent.getExtras().getString("incoming_number");
        int stateInt = TelephonyManager.CALL_STATE_IDLE;
        // Any state string other than OFFHOOK or RINGING is mapped to IDLE.
        if (!state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                stateInt = TelephonyManager.CALL_STATE_OFFHOOK;
            } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                stateInt = TelephonyManager.CALL_STATE_RINGING;
            }
        }
        handleCallState(context, stateInt, incomingNumber);
    }
}
