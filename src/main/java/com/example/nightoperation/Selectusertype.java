package com.example.nightoperation;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.nightoperation.vendor.view.VendorLoginActivity;
import com.example.nightoperation.vendor.view.VendorRegistrationActivity;

/**
 * The launcher: offers the four kinds of user (NOI employee, NOI plant user, vendor, driver) and
 * leads to each one's login.
 */
public class Selectusertype extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectusertype);
        findViewById(R.id.btnVendorLogin).setOnClickListener(v -> startActivity(new Intent(this, VendorLoginActivity.class)));
        findViewById(R.id.btnVendorRegistration).setOnClickListener(v -> startActivity(new Intent(this, VendorRegistrationActivity.class)));
    }
}
