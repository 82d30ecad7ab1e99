/*
 * Shows the user agreement. Agreeing stores today in SharedInfoService.LoginTime and opens
 * StartGame; disagreeing closes the screen.
 */
package com.qmhd.game.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qmhd.kbdmm3.huawei.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import demo.StartGame;

/**
 * The activity handles both buttons itself, telling them apart by view id.
 */
public class ProtocolActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        findViewById(R.id.protocol_agree).setOnClickListener(this);
        findViewById(R.id.protocol_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.protocol_agree) {
            // The date is formatted as yyyy-MM-dd in the device's default time zone.
            SharedInfoService.LoginTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            startActivity(new Intent(this, StartGame.class));
        }
        // finish() runs for either button, so agreeing also closes this screen after StartGame is
        // started.
        finish();
    }
}
