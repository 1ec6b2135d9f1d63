/*
 * A full-screen call screen that can appear over the lock screen. It shows the GIF saved under
 * "GIF_IMAGE" in the "gifimage" preferences as its background, and answers or rejects the ringing
 * call from two buttons before finishing. answerCall and endCall use TelecomManager on newer
 * releases and reflection on the hidden ITelephony object on older ones. A MissedCallWatcher
 * thread polls the static PhoneStateReceiver.lastEvent, which CallReciever writes, and closes the
 * screen once the incoming call is missed or ends. A PhoneStateListener is registered in onCreate
 * and removed in onDestroy.
 */
package com.talbebex.wallpaper.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.call.PhoneStateReceiver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.talbebex.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Method;

import pl.droidsonroids.gif.GifImageButton;

public class IncomingCallActivity extends AppCompatActivity {

    public GifImageButton declineButton;
    public GifImageButton answerButton;
    public ImageView backgroundView;
    public SharedPreferences preferences;
    /**
     * Kept in a field so that onDestroy unregisters the same instance that onCreate passed to
     * listen.
     */
    public PhoneStateListener phoneStateListener;
    public TelephonyManager telephonyManager;
    public TelecomManager telecomManager;
    public Window window;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, because the window rejects feature
        // requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_incoming_call);

        window = getWindow();
        // Together these flags let the call screen appear above the keyguard and wake the display
        // when it is launched while the phone is locked.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        //UI
        TextView callerName = findViewById(R.id.callerName);
        TextView phoneNo = findViewById(R.id.phoneNo);
        declineButton = findViewById(R.id.diclinebtn);
        answerButton = findViewById(R.id.answerbtn);
        backgroundView = findViewById(R.id.incomingCall_bg);
        CircleImageView circleImageView = findViewById(R.id.incoming_profile_img);

        // The watcher thread is started before the background and buttons are set up and runs
        // independently of the UI thread.
        MissedCallWatcher missedCallWatcher = new MissedCallWatcher();
        missedCallWatcher.start();
        // Asks the system to close open dialogs and shades so they do not cover the call screen.
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        preferences = getSharedPreferences("gifimage",MODE_PRIVATE);

        if (preferences != null) {
                // With no "GIF_IMAGE" entry, imagePath is null, and that null is what gets passed
                // to load below.
                String imagePath = preferences.getString("GIF_IMAGE",null);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                RequestManager requestManager = Glide.with(this);
                requestManager.applyDefaultRequestOptions(requestOptions);
                // asGif makes the request decode the file as an animated GIF, which plays in
                // backgroundView.
                RequestBuilder<GifDrawable> requestBuilder = requestManager.asGif();
                requestBuilder.load(imagePath);
                requestBuilder.into(backgroundView);
            }

        answerButton.setOnClickListener(new AnswerClickListener());
        declineButton.setOnClickListener(new DeclineClickListener());

        phoneStateListener = new PhoneCallStateListener();
        TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Registration only happens when a TelephonyManager is returned; onDestroy repeats the
        // same null check when unregistering.
        if(mngr != null) {
            mngr.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
        }
    }


    class AnswerClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            answerCall();
            // finish runs whether the call was answered or answerCall returned early for lack of
            // permission.
            finish();
        }
    }

    class DeclineClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
                hangUp(IncomingCallActivity.this);
                finish();
        }
    }


    /**
     * A static helper that only delegates to endCall on the given activity.
     */
    public static void hangUp(IncomingCallActivity incomingCallActivity) {
       incomingCallActivity.endCall();
    }

    public void answerCall(){

        // Below Lollipop no TelecomManager is fetched, so the null check throws. The reflection
        // branch further down is therefore reached only from Lollipop up to N_MR1.
        telecomManager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
        }

        if (telecomManager == null) {
            throw new NullPointerException("tm == null");
        }

        // From P on, the call is accepted directly through TelecomManager when ANSWER_PHONE_CALLS
        // is granted; without it, the method returns silently.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            telecomManager.acceptRingingCall();
            return;
        }

        // From O, the ANSWER_PHONE_CALLS result must equal PERMISSION_GRANTED before the final
        // acceptRingingCall. Below O, the else-if is always true and answering falls to
        // reflection.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        } else if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O){

            try {
                telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // getITelephony is a hidden TelephonyManager method, made accessible here.
                // answerRingingCall is then looked up on the runtime class of the object it
                // returns.
                Class c = Class.forName(telephonyManager.getClass().getName());
                Method m = c.getDeclaredMethod("getITelephony");
                m.setAccessible(true);
                Object telephonyService = m.invoke(telephonyManager); // Get the internal ITelephony object
                c = Class.forName(telephonyService.getClass().getName()); // Get its class
                m = c.getDeclaredMethod("answerRingingCall"); // Get the "answerRingingCall()" method
                m.invoke(telephonyService);
                return;
            } catch (Exception ex)
            {
                // Any reflection failure is logged and swallowed, so the call simply keeps
                // ringing.
                Log.d("dsflkshf","acept");
                ex.printStackTrace();
                return;
            }

        }
        // Reached only on O and O_MR1, with the permission granted.
        telecomManager.acceptRingingCall();
    }

    /**
     * From P, TelecomManager.endCall runs only when ANSWER_PHONE_CALLS is granted, and otherwise
     * nothing happens. Below P, the hidden ITelephony endCall is invoked by reflection, and any
     * failure is only printed.
     */
    public final void endCall(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P){

            TelecomManager telecomManager = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                telecomManager.endCall();
            }
        }
        else {
            try {
                Class c;
                Method m;
                telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                c = Class.forName(telephonyManager.getClass().getName());
                m = c.getDeclaredMethod("getITelephony");
                m.setAccessible(true);
                Object telephonyService = m.invoke(telephonyManager); // Get the internal ITelephony object
                c = Class.forName(telephonyService.getClass().getName()); // Get its class
                m = c.getDeclaredMethod("endCall"); // Get the "endCall()" method
                m.invoke(telephonyService); // Invoke it
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // LISTEN_NONE stops call-state callbacks to the listener once the screen is destroyed.
        TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (mngr != null) {
            mngr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * A background thread that lets the call screen close itself when the call ends without either
     * button being pressed.
     */
    class MissedCallWatcher extends Thread{

        @Override
        public void run() {
            // Polls lastEvent 100 times at 4000 ms intervals, about 400 s in all, until the screen
            // finishes. Only a missed or ended incoming call closes the screen.
            for (int i=0;i<100 && !isFinishing();i++){
                String event = PhoneStateReceiver.lastEvent;
                Log.v("SSSS",event);
                // finish is called from this worker thread. The loop then sees isFinishing as true
                // at its next check, after the current sleep, and stops.
                if (event.equals("onMissedCall") || event.equals("onIncomingCallEnded")){
                    IncomingCallActivity.this.finish();
                }
                try {
                    // An interrupt only cuts the current wait short and is printed; the polling
                    // loop carries on.
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    class PhoneCallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Each state is only logged, and IDLE not even that; closing the screen is left to
            // MissedCallWatcher.
            switch(state){
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.e("CALL_STATE_RINGING", "CALL_STATE_RINGING");
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.e("CALL_STATE_OFFHOOK", "CALL_STATE_OFFHOOK");
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }

}
