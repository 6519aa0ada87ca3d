package com.example.nightoperation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;
import com.example.nightoperation.helper.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: offers the four kinds of user (NOI employee, NOI plant user, vendor, driver) and
 * leads to each one's login. With a stored session it opens that user type's home at once.
 */
public class Selectusertype extends AppCompatActivity {

    /** The home screen of each user type that logs in here, by the type stored with the session. */
    private final Map<String, Class<?>> homes = new HashMap<>();
    private String noiUserType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectusertype);
        setupNoiLogin();
        openStoredSession();
    }

    /** Opens the home of the stored session's user type, when there is a session. */
    private void openStoredSession() {
        UserSharedpreference session = new UserSharedpreference(this);
        Class<?> home = homes.get(session.isUserType());
        if (session.isLogin() && home != null) {
            startActivity(new Intent(this, home));
            finish();
        }
    }

    //NOI login=================================================================>>>>>>>>>>>>>>>>>>>>>>>>>

    /** The NOI users log in with login_noi; each choice names its user type and home. */
    private void setupNoiLogin() {
        noiLoginChoice(R.id.btnNoiEmployee, "NOI", MainActivity.class);
        findViewById(R.id.btnNoiLogin).setOnClickListener(view -> noiLogin());
    }

    private void noiLoginChoice(int buttonId, String userType, Class<?> home) {
        homes.put(userType, home);
        findViewById(buttonId).setOnClickListener(view -> {
            noiUserType = userType;
            findViewById(R.id.noiLoginPanel).setVisibility(View.VISIBLE);
        });
    }

    /** Posts username and password; on Success stores the reply as the session and opens the home. */
    private void noiLogin() {
        String username = ((EditText) findViewById(R.id.etNoiUserName)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.etNoiPassword)).getText().toString().trim();
        if (!InternetConnection.checkConnection(this)) {
            Toast.makeText(this, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        Util.showDialog(getString(R.string.please_wait), this);
        RestClient.post().loginNoi("YOUR_API_KEY", params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Util.hideDialog("", Selectusertype.this);
                try {
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            new UserSharedpreference(Selectusertype.this).loginData(noiUserType, response.body(), username, password, "");
                            startActivity(new Intent(Selectusertype.this, homes.get(noiUserType)));
                            finish();
                        } else {
                            Toast.makeText(Selectusertype.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Selectusertype.this, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Selectusertype.this, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("Constraints", "NOI login failed!", t);
                Util.hideDialog("", Selectusertype.this);
                Toast.makeText(Selectusertype.this, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
