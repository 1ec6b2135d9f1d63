/*
 * Turns phone-state broadcasts into call lifecycle events. onReceive maps the broadcast's state
 * string to a TelephonyManager call-state constant and passes it to handleCallState with the
 * incoming number. handleCallState compares that state with the inherited lastState, records the
 * direction, start time and an event name in inherited fields, and fires the start callbacks. When
 * ringing starts, IncomingCallLauncher is scheduled one second later; an outgoing start does
 * nothing here.
 */
package com.talbebex.wallpaper.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;

import app.call.IncomingCallLauncher;
import app.call.PhoneStateReceiver;

import java.util.Date;

public class CallReciever extends PhoneStateReceiver {

    @Override
    public void handleCallState(Context context, int state, String number) {
        // A repeated broadcast with the same state returns here, so its callbacks fire once per
        // transition; lastState is updated only at the very end.
        int previousState = lastState;
        if (previousState == state)
            return;

        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                incoming = true;
                stateChangedAt = new Date();
                phoneNumber = number;
                lastEvent = "onIncomingCallStarted";
                onIncomingCallStarted(context, phoneNumber, stateChangedAt);
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                String event;
                // Idle straight after ringing means nobody picked up, so RINGING→IDLE gives
                // onMissedCall. OFFHOOK→IDLE uses the incoming flag set when the call began to
                // choose between the two "ended" names.
                switch (previousState) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        onRingingStopped(context, phoneNumber, stateChangedAt);
                        event = "onMissedCall";
                        break;

                    default:
                        event = !incoming? "onOutgoingCallEnded" : "onIncomingCallEnded";
                        break;
                }
               lastEvent = event;
                break;
        }
        // Going off-hook without ringing first means an outgoing call
        if(state == TelephonyManager.CALL_STATE_OFFHOOK && previousState != TelephonyManager.CALL_STATE_RINGING){
            incoming = false;
            stateChangedAt = new Date();
            onOutgoingCallStarted(context, phoneNumber, stateChangedAt);
            lastEvent = "onOutgoingCallStarted";
        }
        lastState = state;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {

        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is built from a receiver context
        // rather than an activity.
        callIntent = new Intent(context, IncomingCallActivity.class);
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        phoneNumber = intent.getExtras().getString(
                Intent.EXTRA_PHONE_NUMBER);

        String state = intent.getExtras().getString(
                TelephonyManager.EXTRA_STATE);
        String incomingNum = intent.getExtras().getString(
                TelephonyManager.EXTRA_INCOMING_NUMBER);

        // Any state string other than the three known ones leaves the call state as
        // CALL_STATE_IDLE.
        int intcallState = TelephonyManager.CALL_STATE_IDLE;

        if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            intcallState = TelephonyManager.CALL_STATE_IDLE;
        } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            intcallState = TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            intcallState = TelephonyManager.CALL_STATE_RINGING;
        }

        // On ringing, handleCallState overwrites phoneNumber with incomingNum, replacing the
        // EXTRA_PHONE_NUMBER value stored above.
        handleCallState(context, intcallState, incomingNum);

        }

    @Override
    public void onIncomingCallStarted(Context ctx, String number, Date start) {
        // onReceive runs on the main thread by default, so the Handler posts there, and the
        // launcher gets this receiver and the context 1000 ms after ringing starts.
        new Handler().postDelayed(new IncomingCallLauncher(this, ctx), 1000);
    }

    @Override
    public void onOutgoingCallStarted(Context ctx, String number, Date start) {

    }

}
