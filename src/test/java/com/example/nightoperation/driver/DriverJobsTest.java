package com.example.nightoperation.driver;

import android.Manifest;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.DriverModule.DriverActivity;
import com.example.nightoperation.DriverModule.KotlinLocationMap.MapActivity;
import com.example.nightoperation.DriverModule.MapsActivityCurrentPlace;
import com.example.nightoperation.DriverModule.MyBackgroundLocationServices;
import com.example.nightoperation.R;
import com.example.nightoperation.Selectusertype;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.StandInTest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver's jobs D1-D5 through the launcher and the stand-in (seed/driver.json). */
@Config(qualifiers = "h900dp")
public class DriverJobsTest extends StandInTest {

    /**
     * shadowOf(app) queues every started activity and service. getNext... removes the head of the
     * queue, while peekNext... only looks at it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // ---- D1 login

    private Selectusertype driverLogin(String deviceId, String mobile) {
        // ANDROID_ID is written before the launcher is built, so it is the device id the login
        // sends. For driver 100, "new-phone" ends with the release dialog, and afterwards the
        // stored device_id is this value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        // Built without an intent. setup() makes the launcher resumed and shown.
        Selectusertype launcher = Robolectric.buildActivity(Selectusertype.class).setup().get();
        // The clicks follow the order a user would use: first the driver button, then the number,
        // then login.
        launcher.findViewById(R.id.btnDriver).performClick();
        ((EditText) launcher.findViewById(R.id.edtDriverMobile)).setText(mobile);
        // The login request is asynchronous. The launcher returns at once, and callers wait for
        // the toast or dialog themselves.
        launcher.findViewById(R.id.btnDriverLogin).performClick();
        return launcher;
    }

    /** The device-release dialog, once devicerelease has sent the OTP. */
    private Dialog releaseDialog() {
        // The check for edtReleaseOtp makes sure the wait ends on the release dialog and not on
        // some other dialog that happens to be the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edtReleaseOtp) != null);
        return ShadowDialog.getLatestDialog();
    }

    private String sentOtp() {
        synchronized (server.store) {
            return Store.text(server.store.find("driver_devices", "driver_id", "100"), "otp");
        }
    }

    @Test
    public void driverLogsInFromTheLauncherMovingTheLoginToThisPhoneWithAnOtp() {
        // 9810000100 is driver 100's number, and "new-phone" differs from that driver's stored
        // device.
        driverLogin("new-phone", "9810000100");

        Dialog dialog = releaseDialog();
        ((EditText) dialog.findViewById(R.id.edtReleaseOtp)).setText(sentOtp());
        dialog.findViewById(R.id.btnReleaseVerify).performClick();

        // The verify reply comes asynchronously, so the test waits for the started activity before
        // popping it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(DriverActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        UserSharedpreference session = new UserSharedpreference(app);
        assertEquals("DRIVER", session.isUserType());
        assertEquals("100", session.getDriverData().get(UserSharedpreference.KEY_DRIVER_driver_id));
        assertEquals("MP04GA1001", session.getDriverData().get(UserSharedpreference.KEY_DRIVER_vehicle_number));
        synchronized (server.store) {
            // The device moved, so driver 100's stored device_id is now this phone's id.
            assertEquals("new-phone", Store.text(server.store.find("driver_devices", "driver_id", "100"), "device_id"));
        }
    }

    @Test
    public void driverLoginRefusesAnEmptyOrUnknownNumberAndAWrongOtp() {
        // An empty number is refused before any request is made, so the toast is checked at once
        // without waitFor.
        driverLogin("phone-of-ramesh", "");
        assertEquals("Enter your mobile number", lastToast());

        driverLogin("phone-of-ramesh", "9000000000");
        // An unknown number is refused only by the server reply, hence waitFor.
        waitFor(() -> "This mobile number is not registered".equals(lastToast()));

        driverLogin("new-phone", "9810000100");
        Dialog dialog = releaseDialog();
        ((EditText) dialog.findViewById(R.id.edtReleaseOtp)).setText(sentOtp().equals("1111") ? "2222" : "1111");
        dialog.findViewById(R.id.btnReleaseVerify).performClick();
        waitFor(() -> "Invalid OTP".equals(lastToast()));
        // Nothing was started and no session was saved after the wrong OTP.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertTrue(!new UserSharedpreference(app).isLogin());
    }

    // ---- D2-D5: the session the login writes, then the launcher opens DriverActivity at once

    private DriverActivity driverHome(String driverId, String vehicleNumber, String vehicleId) {
        // The last three arguments set the driver id, vehicle number and vehicle id that the
        // assertions look for. The mobile becomes "9810000" + driverId, so "100" gives 9810000100,
        // the number used in D1.
        new UserSharedpreference(app).loginDriver("", "", "DRIVER", "Driver " + driverId, "9810000" + driverId, "1",
                vehicleNumber, driverId, vehicleId);
        // The launcher sees the stored session and starts DriverActivity during setup. The next
        // line pops that intent.
        Robolectric.buildActivity(Selectusertype.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DriverActivity.class.getName(), next.getComponent().getClassName());
        DriverActivity home = Robolectric.buildActivity(DriverActivity.class, next).setup().get();
        // The legs load asynchronously. "Sehore" appearing means the route list has arrived.
        waitFor(() -> texts(home).contains("Sehore"));
        return home;
    }

    /** Clicks the shown view with this text below the root. */
    private static void click(View root, String text) {
        // The error lists the texts under root, so a missing label is easy to see.
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        found.performClick();
    }

    /**
     * A depth-first search over shown views only, returning the first TextView whose whole text
     * equals the text given.
     */
    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * getChildAt indexes the RecyclerView's attached children, which matches the leg position only
     * while the list is unscrolled. The h900dp qualifier gives the list a taller screen.
     */
    private static View leg(DriverActivity home, int position) {
        return ((RecyclerView) home.findViewById(R.id.routeListView)).getChildAt(position);
    }

    /**
     * Returns every matching row, read under the Store lock.
     */
    private List<JsonObject> rows(String table, String field, String value) {
        synchronized (server.store) {
            return server.store.where(table, field, value);
        }
    }

    /**
     * Clicking Start on the leg should open MapActivity, and that intent is popped and built.
     */
    private MapActivity startLeg(DriverActivity home, int position) {
        click(leg(home, position), "Start");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MapActivity.class, next).setup().get();
    }

    @Test
    public void driverHomeListsTheRouteLegsAndPunchesAttendance() {
        DriverActivity home = driverHome("100", "MP04GA1001", "100");

        // leg 1 (plant -> Phanda) is punched for the current dispatch: completed
        List<String> first = texts(leg(home, 0));
        // The first leg's drop was already punched in the seed, so it shows Completed with the
        // punch date and time.
        assertTrue(first.toString(), first.containsAll(List.of("Completed", "Phanda", "2025-01-16", "03:05:00")));
        List<String> second = texts(leg(home, 1));
        // The second leg is not yet done, so it offers Start.
        assertTrue(second.toString(), second.containsAll(List.of("Bhopal - Sehore", "Phanda", "Bilkisganj", "Start")));

        assertTrue(texts(home).contains("Attendance not punched today"));
        click(home.getWindow().getDecorView(), "Punch attendance");
        waitFor(() -> texts(home).stream().anyMatch(t -> t.startsWith("Attendance punched at")));
        // get(0) takes driver 100's first attendance row, whose vehicle_id must come from the
        // session.
        assertEquals("100", Store.text(rows("driver_attendance", "driver_id", "100").get(0), "vehicle_id"));
    }

    @Test
    public void withoutADispatchTheLegsOnlyShow() {
        // The permission is granted first, so the Start click goes on to the dispatch check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DriverActivity home = driverHome("101", "MP04GA1002", "101");
        click(leg(home, 0), "Start");
        // Driver 101 has no dispatch, so Start only toasts and opens nothing.
        assertEquals("No dispatch details", lastToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void startingALegOpensTheMapWhichMarksTheDropReached() {
        // Position 1 is the second leg.
        MapActivity map = startLeg(driverHome("100", "MP04GA1001", "100"), 1);
        waitFor(() -> texts(map).contains("2. Bilkisganj"));
        // Drop 1 shows its earlier reach time from the seed.
        assertTrue(texts(map).contains("1. Phanda (reached 03:05:00)"));

        click(map.getWindow().getDecorView(), "Reached");
        waitFor(() -> texts(map).stream().anyMatch(t -> t.startsWith("2. Bilkisganj (reached ")));
        assertEquals("Drop point reached", lastToast());
        // Reaching drop 101 writes one drop_punches row tied to dispatch 100 and driver 100.
        JsonObject punch = rows("drop_punches", "drop_id", "101").get(0);
        assertEquals("100", Store.text(punch, "dispatch_id"));
        assertEquals("100", Store.text(punch, "driver_id"));

        // Back starts a new DriverActivity through an intent. Rebuilding it shows the second leg
        // as Completed.
        map.onBackPressed();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(DriverActivity.class.getName(), back.getComponent().getClassName());
        DriverActivity home = Robolectric.buildActivity(DriverActivity.class, back).setup().get();
        waitFor(() -> texts(home).contains("Sehore"));
        assertTrue(texts(leg(home, 1)).contains("Completed"));
    }

    /** Hands the service's own fused-location callback a fix, as the fused provider would. */
    private static void deliverFix(MyBackgroundLocationServices service, double latitude, double longitude) throws Exception {
        // Reads the private field "locationCallback" by reflection, so renaming that field breaks
        // this helper.
        Field field = MyBackgroundLocationServices.class.getDeclaredField("locationCallback");
        field.setAccessible(true);
        Location fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        ((LocationCallback) field.get(service)).onLocationResult(LocationResult.create(List.of(fix)));
    }

    @Test
    public void whileARouteRunsItsFixesAreSentAndAFarPunchIsLogged() throws Exception {
        // Without the permission the background service would not be started.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Position 2 is the third leg, with the Sehore drop point.
        MapActivity map = startLeg(driverHome("100", "MP04GA1001", "100"), 2);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyBackgroundLocationServices.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services by itself. The test builds it from the
        // captured intent and calls onStartCommand (flags 0, startId 1).
        MyBackgroundLocationServices service = Robolectric.buildService(MyBackgroundLocationServices.class, started)
                .create().startCommand(0, 1).get();
        // The service must have gone foreground with a notification.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        waitFor(() -> texts(map).contains("3. Sehore"));

        // a fix in Bhopal, about 30 km from the Sehore drop point
        deliverFix(service, 23.2599, 77.4126);
        // The service sends the fix asynchronously. The latitude is stored as the text "23.2599"
        // and matched exactly.
        waitFor(() -> !rows("driver_locations", "latitude", "23.2599").isEmpty());
        assertEquals("100", Store.text(rows("driver_locations", "latitude", "23.2599").get(0), "route_id"));

        click(map.getWindow().getDecorView(), "Reached");
        waitFor(() -> texts(map).stream().anyMatch(t -> t.startsWith("3. Sehore (reached ")));
        // Reached still records exactly one punch for drop 102 even though the fix is far away.
        assertEquals(1, rows("drop_punches", "drop_id", "102").size());
        waitFor(() -> !rows("driver_miss_punches", "drop_id", "102").isEmpty());
        JsonObject missPunch = rows("driver_miss_punches", "drop_id", "102").get(0);
        // Only checks that the distance exceeds 25000 metres, so small changes in how the distance
        // is computed do not fail the test.
        assertTrue(Integer.parseInt(Store.text(missPunch, "distance")) > 25000);
        assertEquals("100", Store.text(missPunch, "driver_id"));
        // the last drop point ends the run
        assertEquals(MyBackgroundLocationServices.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    // ---- D5: a GoogleMap on stand-in delegates that records where the marker is put

    private final List<LatLng> markerPositions = new ArrayList<>();

    /**
     * Builds a dynamic proxy for any delegate interface. hashCode, equals and toString are
     * answered by identity and type name. addMarker records its MarkerOptions position. Any other
     * call records its LatLng arguments only on a proxy returned from addMarker, so moving a
     * marker is recorded too. An interface return type gets a new proxy, a primitive gets its
     * default value (for example 0.0f for float), and anything else gets null.
     */
    private Object fake(Class<?> type, boolean marker) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return type.getName();
                case "addMarker":
                    markerPositions.add(((MarkerOptions) args[0]).getPosition());
                    break;
                default:
                    for (Object arg : args == null ? new Object[0] : args) {
                        if (marker && arg instanceof LatLng) {
                            markerPositions.add((LatLng) arg);
                        }
                    }
            }
            Class<?> result = method.getReturnType();
            if (result.isInterface()) {
                return fake(result, method.getName().equals("addMarker"));
            }
            // Array.newInstance(result, 1) creates a one-element array whose element is the
            // primitive's default value, such as 0 or false.
            return result.isPrimitive() && result != void.class ? Array.get(Array.newInstance(result, 1), 0) : null;
        });
    }

    @Test
    public void currentPlaceMapOpensFromTheDriverHomeAndShowsTheFix() throws Exception {
        DriverActivity home = driverHome("100", "MP04GA1001", "100");
        click(home.getWindow().getDecorView(), "My location");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MapsActivityCurrentPlace.class.getName(), next.getComponent().getClassName());
        MapsActivityCurrentPlace place = Robolectric.buildActivity(MapsActivityCurrentPlace.class, next).setup().get();

        // Both factories receive proxies before onMapReady runs, so their calls reach proxies and
        // not Play services.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) fake(ICameraUpdateFactoryDelegate.class, false));
        BitmapDescriptorFactory.zza((com.google.android.gms.internal.maps.zzi) fake(com.google.android.gms.internal.maps.zzi.class, false));
        // No map fragment loads under Robolectric, so onMapReady is called by hand with a
        // GoogleMap built on a proxy delegate.
        place.onMapReady(new GoogleMap((IGoogleMapDelegate) fake(IGoogleMapDelegate.class, false)));

        // The fix goes through a freshly built service's callback. Idling the main looper then
        // runs the work that callback posts.
        deliverFix(Robolectric.buildService(MyBackgroundLocationServices.class).create().get(), 23.2599, 77.4126);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The newest recorded position must equal the fix, whether it came from addMarker or from
        // a move of the marker.
        assertEquals(new LatLng(23.2599, 77.4126), markerPositions.get(markerPositions.size() - 1));
    }
}
