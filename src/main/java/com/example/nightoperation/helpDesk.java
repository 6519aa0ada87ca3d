package com.example.nightoperation;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The help desk screen, opened from the toolbar icon of MainActivity (which finishes itself):
 * tells whom to contact; back returns to a new MainActivity.
 */
public class helpDesk extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_desk);
        Toolbar toolbar = findViewById(R.id.helpDeskToolbar);
        toolbar.setTitle(R.string.noiapp_help_desk_title);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
