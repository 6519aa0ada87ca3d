/*
 * Drives the plant user's flows end to end under Robolectric: signing in through the launcher,
 * reading the home screen, punching route start and drops, running the location service, and
 * taking a new push token. Each test that needs the home calls login first. login types the
 * credentials held in the server's store into Selectusertype and builds NoiUserActivity from the
 * intent the launcher started. It keeps that controller in screen, so closeScreen can destroy it
 * after each test. Assertions read what the app shows (texts, toasts) and what the server recorded
 * in its live_tracking rows, which tracked narrows to user 200 and one mode.
 */
package com.example.nightoperation.plantuser;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.DriverModule.App;
import com.example.nightoperation.DriverModule.KotlinLocationMap.LocationService;
import com.example.nightoperation.NoiPlantUser.NoiUserActivity;
import com.example.nightoperation.R;
import com.example.nightoperation.Selectusertype;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.StandInTest;
import com.example.nightoperation.fcm.MyFirebaseMessagingService;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Store.text;

/** U1-U4: the NOI plant user's home, route and drop punches, live tracking and push token. */
public class PlantUserTest extends StandInTest {

    /**
     * The Robolectric application, used here to read the saved user type and, through its shadow,
     * the services the app started and stopped.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null until login runs; the push-token test never logs in, which is why closeScreen
     * checks for null.
     */
    private ActivityController<NoiUserActivity> screen;

    @After
    public void closeScreen() {
        if (screen != null) {
            screen.destroy();
        }
    }

    /** Logs the seeded plant user in through the launcher's NOI Plant User choice and opens the home it starts. */
    private NoiUserActivity login(String userId) {
        // Credentials come from the seeded noi_users row, so the test types exactly what the
        // server will accept for that id.
        JsonObject user = server.store.find("noi_users", "id", userId);
        Selectusertype launcher = Robolectric.buildActivity(Selectusertype.class).setup().get();
        // The NOI Plant User choice is clicked before the username and password fields are filled
        // and the login button is pressed.
        launcher.findViewById(R.id.btnNoiPlantUser).performClick();
        ((EditText) launcher.findViewById(R.id.etNoiUserName)).setText(text(user, "username"));
        ((EditText) launcher.findViewById(R.id.etNoiPassword)).setText(text(user, "password"));
        launcher.findViewById(R.id.btnNoiLogin).performClick();
        // The launcher finishes once login succeeds. Waiting for that makes sure the started
        // activity has been recorded before getNextStartedActivity reads it.
        waitFor(launcher::isFinishing);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(NoiUserActivity.class.getName(), next.getComponent().getClassName());
        // A successful plant-user login must leave NOIUSER as the saved user type.
        assertEquals("NOIUSER", new UserSharedpreference(app).isUserType());
        // The home is built from the launcher's own intent, so anything that intent carries
        // reaches it.
        screen = Robolectric.buildActivity(NoiUserActivity.class, next).setup();
        return screen.get();
    }

    private static View shown(NoiUserActivity home, int id) {
        View view = home.findViewById(id);
        // Returns null both when the id is absent and when the view exists but is hidden, so tests
        // can assert absence either way.
        return view != null && view.isShown() ? view : null;
    }

    private List<JsonObject> tracked(String mode) {
        // Mode manual holds the start and drop punches and mode auto holds the live fixes. Tests
        // read get(0) as the first punch, so they rely on select keeping the rows' order.
        return server.store.select("live_tracking", row -> text(row, "user_id").equals("200") && text(row, "mode").equals(mode));
    }

    @Test
    public void homeShowsTheRouteWithStartWhileNotStarted() {
        NoiUserActivity home = login("200");
        // The route code PU-200 appearing shows the route has loaded before the drawer is opened.
        waitFor(() -> texts(home).contains("PU-200"));

        ((DrawerLayout) home.findViewById(R.id.trackdrawer_layout)).openDrawer(GravityCompat.START, false);
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.containsAll(List.of("Ravi Kumar", "9800000200", "Plant to Civil Lines", "Start Route")));
        // Railway Colony is one of the route's drops; drops are not listed while the route is not
        // started.
        assertFalse(shown.toString(), shown.contains("Railway Colony"));
    }

    @Test
    public void aUserWithoutARouteGetsTheServersMessage() {
        NoiUserActivity home = login("201");
        // User 201 has no route, so the home only shows the toast with the server's message and no
        // Start button.
        waitFor(() -> "No route is assigned to this user".equals(lastToast()));

        assertNull(shown(home, R.id.startRoute));
    }

    @Test
    public void startThenADropAreRecordedWithTheLastKnownLocation() {
        NoiUserActivity home = login("200");
        Location fix = new Location("fused");
        fix.setLatitude(23.2655);
        fix.setLongitude(77.417);
        // Swaps in a location client whose getLastLocation resolves at once with the fixed point,
        // so every punch in this test carries 23.2655, 77.417.
        home.setFusedLocationProviderClient(new FusedLocationProviderClient(home) {
            @Override
            public Task<Location> getLastLocation() {
                return Tasks.forResult(fix);
            }
        });
        waitFor(() -> shown(home, R.id.startRoute) != null);

        shown(home, R.id.startRoute).performClick();
        waitFor(() -> texts(home).contains("Route started"));
        assertTrue(texts(home).contains("Plant to Civil Lines"));
        JsonObject start = tracked("manual").get(0);
        // The start punch is for route 200 with dropping point 0 and punch type 1.
        assertEquals(List.of("200", "0", "1", "23.2655", "77.417"), List.of(text(start, "route_id"),
                text(start, "dropping_point_id"), text(start, "punch_type"), text(start, "lat"), text(start, "long")));

        // back on the home the route is started: the drops are listed instead of the Start button
        home.onBackPressed();
        waitFor(() -> texts(home).contains("Civil Lines Chowk"));
        assertNull(shown(home, R.id.startRoute));
        RecyclerView drops = home.findViewById(R.id.trackingRouteListView);
        // Tapping the row at adapter position 1 records dropping point 201 with punch type 2, as
        // the next assertion checks.
        drops.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> texts(home).contains("Reached Civil Lines Chowk"));
        JsonObject drop = tracked("manual").get(1);
        assertEquals(List.of("201", "2"), List.of(text(drop, "dropping_point_id"), text(drop, "punch_type")));

        home.onBackPressed();
        // After that drop the list marks Civil Lines Chowk as Reached and Railway Colony as still
        // Pending.
        waitFor(() -> texts(home).containsAll(List.of("Civil Lines Chowk", "Reached", "Railway Colony", "Pending")));
    }

    @Test
    public void liveTrackingSendsEachFixUntilStopped() {
        NoiUserActivity home = login("200");
        waitFor(() -> texts(home).contains("PU-200"));

        home.findViewById(R.id.startBtn).performClick();
        // Robolectric only records the start request. The test therefore builds LocationService
        // from the recorded intent and drives create and startCommand (flags 0, start id 1)
        // itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        LocationService service = controller.get();
        // The service must put itself in the foreground with a notification once started.
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        Location fix = new Location("fused");
        fix.setLatitude(23.2601);
        fix.setLongitude(77.4102);
        // The fix is fed straight to the service's own callback, as the location provider would
        // deliver it.
        service.getLocationCallback().onLocationResult(LocationResult.create(List.of(fix)));
        waitFor(() -> "Your Data is updated ".equals(lastToast()));
        // Automatic rows carry no dropping point (0) and user type Employee.
        JsonObject sent = tracked("auto").get(0);
        assertEquals(List.of("200", "0", "23.2601", "77.4102", "Employee"), List.of(text(sent, "route_id"),
                text(sent, "dropping_point_id"), text(sent, "lat"), text(sent, "long"), text(sent, "user_type")));

        // a fix the server refuses shows its message, not the success toast
        server.store.find("employee_routes", "id", "200").addProperty("status", "0");
        service.getLocationCallback().onLocationResult(LocationResult.create(List.of(fix)));
        waitFor(() -> "This route is not assigned to the user".equals(lastToast()));
        assertEquals(1, tracked("auto").size());

        home.findViewById(R.id.stopBtn).performClick();
        // The Stop button must ask the system to stop LocationService; destroying the controller
        // then must leave the foreground state.
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void aNewPushTokenReachesTheApp() {
        // Checks that the manifest routes the Firebase messaging action, within this package, to
        // MyFirebaseMessagingService.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);

        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The token is delivered through handleIntent with the new-token action; the service must
        // copy it into App.NOTIFICATION_TOKEN.
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-200"));
        assertEquals("token-200", App.NOTIFICATION_TOKEN);
    }
}
