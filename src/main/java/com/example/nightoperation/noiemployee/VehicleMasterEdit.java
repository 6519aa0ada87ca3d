/*
 * Activity that only sets activity_vehicle_master_edit as its content view and holds no logic of
 * its own.
 */
package com.example.nightoperation.noiemployee;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.nightoperation.R;

public class VehicleMasterEdit extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_master_edit);
    }
}
