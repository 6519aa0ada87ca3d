/*
 * Checks the dashboard a vendor reaches after login. Raising the stored app version makes it show
 * the update alert. The four cards in the content and the same four drawer entries each open their
 * screen, and logout returns to the launcher with the stored user details cleared.
 */
package com.example.nightoperation.vendor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.example.nightoperation.R;
import com.example.nightoperation.Selectusertype;
import com.example.nightoperation.vendor.custom_view.AppSharedPreferences;
import com.example.nightoperation.vendor.view.InvoiceActivity;
import com.example.nightoperation.vendor.view.KycActivity;
import com.example.nightoperation.vendor.view.MispunchActivity;
import com.example.nightoperation.vendor.view.VacantRoutActivity;
import com.example.nightoperation.vendor.view.VendorDashboardActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VendorDashboardTest extends VendorTest {

    @Test
    public void dashboardOpensItsScreensOffersTheUpdateAndLogsOut() {
        // The stored app_version row is changed in place, so the version check that runs on login
        // reports the raised version.
        server.store.find("app_version", "id", "1").addProperty("app_version", "2");
        VendorDashboardActivity home = login("9800000301");
        assertEquals("SUNITA SHARMA", ((TextView) home.findViewById(R.id.txt_name)).getText().toString());

        // The version check answers asynchronously, so the alert is awaited before it is
        // inspected.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertEquals(home.getString(R.string.update), shadowOf(update).getMessage().toString());

        int[] rows = {R.id.lin_mispunch, R.id.lin_invoice, R.id.lin_kyc, R.id.lin_vacant_rout};
        Class<?>[] screens = {MispunchActivity.class, InvoiceActivity.class, KycActivity.class, VacantRoutActivity.class};
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // The four ids are clicked first in the content view and then in the drawer.
        // getNextStartedActivity consumes each intent, so each check sees only the activity that
        // click started.
        for (View root : new View[]{home.getWindow().getDecorView(), drawer}) {
            for (int i = 0; i < rows.length; i++) {
                root.findViewById(rows[i]).performClick();
                assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            }
        }

        drawer.findViewById(R.id.lin_logout).performClick();
        assertEquals(Selectusertype.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Logging out clears the stored user details, so reading them back gives null.
        assertNull(AppSharedPreferences.getInstance(home).getUserDetails(false));
    }
}
