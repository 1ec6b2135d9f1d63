/*
 * Home screen that hosts CategoryFragment and a bottom bar of four buttons, each handled by its
 * own listener class, with the category tab highlighted at start. On first launch, tracked in the
 * "first_time" prefs file, it writes inCall = true to "MyPrefs". On Android 6.0 and later, if any
 * of four core permissions is missing, it gathers every ungranted permission from a longer list
 * and requests them together with request code 56. Back opens an exit confirmation, and
 * didTapButton plays a bounce animation shaped by DampedCosineInterpolator.
 */
package com.talbebex.wallpaper.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.config.DampedCosineInterpolator;
import app.ui.MainCategoryClickListener;
import app.ui.MainFlashClickListener;
import app.ui.MainSettingClickListener;
import app.ui.MainDownloadClickListener;
import app.ui.ExitDialogConfirmListener;
import app.ui.ExitDialogCancelListener;
import app.wallpaper.ui2.CategoryFragment;

import com.talbebex.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Request code sent with the permission request; a result handler has to compare against this
     * value.
     */
    public int permissionRequestCode = 56;
    public ImageView categoryButton, flashcallButton, settingButton, downloadButton;
    public TextView categoryText, downloadText, settingText;
    public Fragment pendingFragment = null;


    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so only CategoryFragment sits
        // there after setup.
        fragmentTransaction.replace(R.id.fragment_contanier, new CategoryFragment());
        fragmentTransaction.commit();

        categoryButton = (ImageView) findViewById(R.id.category);
        flashcallButton = (ImageView) findViewById(R.id.flashcall);

        settingButton = (ImageView) findViewById(R.id.setting);
        downloadButton = (ImageView) findViewById(R.id.download);

        categoryText = (TextView) findViewById(R.id.category_txt);
        downloadText = (TextView) findViewById(R.id.download_txt);
        settingText = (TextView) findViewById(R.id.setting_txt);

        // Category starts selected to match the CategoryFragment shown above.
        categoryButton.setImageResource(R.drawable.cat_press);
        categoryText.setTextColor(getResources().getColor(R.color.colorPrimary));

        categoryButton.setOnClickListener(new MainCategoryClickListener(this));
        flashcallButton.setOnClickListener(new MainFlashClickListener(this));
        settingButton.setOnClickListener(new MainSettingClickListener(this));
        downloadButton.setOnClickListener(new MainDownloadClickListener(this));

        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Editor kept in a field; the first-launch block below writes through it.
        editor = prefs.edit();


        // isFirstTime is read before the flag is cleared, so the second check below still sees
        // true on the first launch and false on later ones.
        SharedPreferences firstTimePrefs = getSharedPreferences("first_time", MODE_PRIVATE);
        Boolean isFirstTime = firstTimePrefs.getBoolean("firstTime", true);
        if (isFirstTime) {
            final SharedPreferences.Editor editor = firstTimePrefs.edit();
            editor.putBoolean("firstTime", false);
            editor.commit();

        }
        // Uses the editor field for "MyPrefs", not the local editor of the block above, which only
        // exists inside that block.
        if (isFirstTime) {
            // store a boolean value to check if front is enabled or not
            editor.putBoolean("inCall", true);
            editor.apply();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only these four are checked; if all are granted nothing is requested, even when e.g.
            // CAMERA is still missing.
            boolean allPermissionsGranted = (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);

            if (!allPermissionsGranted) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    List<String> permissionsNeeded = new ArrayList<String>();

                    final List<String> permissionsList = new ArrayList<String>();
                    // Every ungranted permission is added to permissionsList whatever
                    // addPermission returns; the return value only decides whether a label goes
                    // into permissionsNeeded.
                    if (!addPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
                        permissionsNeeded.add("Read Storage");
                    if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        permissionsNeeded.add("Read Storage");
                    if (!addPermission(permissionsList, Manifest.permission.READ_PHONE_STATE))
                        permissionsNeeded.add("Read Phone State");
                    if (!addPermission(permissionsList, Manifest.permission.READ_CONTACTS))
                        permissionsNeeded.add("Read Contacts");
                    if (!addPermission(permissionsList, Manifest.permission.CALL_PHONE))
                        permissionsNeeded.add("Read call");
                    if (!addPermission(permissionsList, Manifest.permission.CAMERA))
                        permissionsNeeded.add("Camera");

                    if (!addPermission(permissionsList, Manifest.permission.MODIFY_AUDIO_SETTINGS))
                        permissionsNeeded.add("Audio");
                    if (!addPermission(permissionsList, Manifest.permission.INTERNET))
                        permissionsNeeded.add("internet");
                    if (!addPermission(permissionsList, Manifest.permission.ACCESS_NETWORK_STATE))
                        permissionsNeeded.add("network");
                    if (!addPermission(permissionsList, Manifest.permission.RECEIVE_BOOT_COMPLETED))
                        permissionsNeeded.add("Receive Boot Completed");
                    if (!addPermission(permissionsList, Manifest.permission.SYSTEM_ALERT_WINDOW))
                        permissionsNeeded.add("System Alert Window");

                    // ANSWER_PHONE_CALLS exists from API 28, so it is checked inline here with the
                    // same logic as addPermission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                            permissionsList.add(Manifest.permission.ANSWER_PHONE_CALLS);
                            if (!shouldShowRequestPermissionRationale(Manifest.permission.ANSWER_PHONE_CALLS))
                                permissionsNeeded.add("Answewr Phone Call");
                        }
                    }

                    // Skips the request when nothing is missing; the array is sized to the list,
                    // e.g. 3 missing permissions give a 3-element array.
                    if (permissionsList.size() > 0) {
                        requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), permissionRequestCode);
                    }
                }
            }
        }
    }

    /**
     * Adds the permission to the list when it is not granted. Returns false only when it is not
     * granted and shouldShowRequestPermissionRationale is false, which is the case on a first
     * request and after the user chose not to be asked again. Otherwise it returns true, and below
     * API 23 it always returns true without adding anything.
     */
    public final boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        return true;
    }

    /**
     * Static accessors taking the activity, so code outside this class can reach the bottom bar
     * views.
     */
    public static ImageView getCategoryButton(MainActivity activity) {
        return activity.categoryButton;
    }

    public static ImageView getFlashcallButton(MainActivity activity) {
        return activity.flashcallButton;
    }

    public static ImageView getSettingButton(MainActivity activity) {
        return activity.settingButton;
    }

    public static ImageView getDownloadButton(MainActivity activity) {
        return activity.downloadButton;
    }

    public static TextView getCategoryText(MainActivity activity) {
        return activity.categoryText;
    }

    public static TextView getDownloadText(MainActivity activity) {
        return activity.downloadText;
    }

    public static TextView getSettingText(MainActivity activity) {
        return activity.settingText;
    }

    /**
     * Loads the bounce animation and replaces its interpolator with a DampedCosineInterpolator
     * using decay 0.2 and frequency 20.0 before starting it on the given view.
     */
    public void didTapButton(View button) {
        Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        double decay = 0.2;
        double frequency = 20.0;
        bounceAnimation.setInterpolator(new DampedCosineInterpolator(decay, frequency));
        button.startAnimation(bounceAnimation);
    }

    @Override
    public void onBackPressed() {
        // Because setCancelable(false) is set below, back presses and outside taps do not dismiss
        // the dialog; only the Yes or No listener ends it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);

        builder.setTitle(R.string.app_name);
        builder.setMessage("Do you want to Exit ?");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Yes",
                new ExitDialogConfirmListener(this));

        builder.setNegativeButton(
                "No",
                new ExitDialogCancelListener(this));

        AlertDialog exitDialog = builder.create();
        exitDialog.show();
    }
}
