/*
 * Screen that inflates the congratulation layout and wires its next button to a
 * CongratulationCloseListener built with this activity.
 */
package com.talbebex.wallpaper.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.CongratulationCloseListener;

import com.talbebex.wallpaper.R;

public class CongratulationActivity extends AppCompatActivity {

    public ImageView nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congratulation);

        nextButton = (ImageView) findViewById(R.id.next);
        nextButton.setOnClickListener(new CongratulationCloseListener(this));
    }

}
