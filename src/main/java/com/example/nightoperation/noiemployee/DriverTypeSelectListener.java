/*
 * Handles a choice in the driver type dialog: it shows the picked label, then either opens the
 * owning AddDriver's existing-driver picker or switches that fragment into new-driver mode.
 */
package com.example.nightoperation.noiemployee;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

class DriverTypeSelectListener implements  DialogInterface.OnClickListener{
    final AddDriver driverFragment;
    final TextView selectDvType;
    final CharSequence[] options;

    DriverTypeSelectListener(final AddDriver driverFragment, final TextView selectDvType, final CharSequence[] options) {
        this.driverFragment = driverFragment;
        this.selectDvType = selectDvType;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int item) {
        selectDvType.setText(options[item]);
        // Index 0 hides the new-driver fields and opens the picker, leaving driverType unchanged
        // until a row is tapped. Any other index sets "new" and swaps which layout is visible.
        if (item == 0) {
            driverFragment.driverLayout.setVisibility(View.GONE);
            driverFragment.DriverList();
        } else {
            driverFragment.driverType = "new";
            driverFragment.driverLayoutList.setVisibility(View.GONE);
            driverFragment.driverLayout.setVisibility(View.VISIBLE);
        }

    }
}
