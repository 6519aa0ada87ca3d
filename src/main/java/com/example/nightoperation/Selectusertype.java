package com.example.nightoperation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: offers the four kinds of user (NOI employee, NOI plant user, vendor, driver) and
 * leads to each one's login.
 */
public class Selectusertype extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectusertype);
    }
}
