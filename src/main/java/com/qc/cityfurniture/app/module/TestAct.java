/*
 * Activity screen that only displays the act_test_1 layout, with no logic of its own.
 */
package com.qc.cityfurniture.app.module;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.qc.cityfurniture.R;

public class TestAct extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass call; without it, starting the activity throws an
        // exception.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_test_1);
    }
}
