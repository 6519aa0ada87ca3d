/*
 * Ties one progress Dialog to an owner's lifecycle: the constructor registers it as an observer,
 * ON_CREATE builds the dialog from CustomDialogNew.progressDialog and loads an image into it with
 * Glide, and ON_DESTROY dismisses and drops it. show builds the dialog on demand if needed and is
 * ignored once the lifecycle is DESTROYED.
 */
package com.example.nightoperation.vendor.custom_view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.example.nightoperation.R;

public class ProgressDialogNew implements LifecycleObserver {
    private Dialog m_ProgressDialog;
    private final Context m_Context;
    private final Lifecycle m_Lifecycle;

    public ProgressDialogNew(Lifecycle lifecycle, Context context) {
        this.m_Context = context;
        this.m_Lifecycle = lifecycle;
        // A newly added observer is brought up to the owner's current state, so init runs even if
        // ON_CREATE has already passed.
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void init() {
        // The null check makes init idempotent, so an ON_CREATE event and a call from show never
        // build two dialogs.
        if (m_ProgressDialog == null) {
            m_ProgressDialog = CustomDialogNew.progressDialog(m_Context);
            m_ProgressDialog.setCancelable(false);
            ImageView imageView = m_ProgressDialog.findViewById(R.id.img_main);
            Glide.with(m_Context).load(R.drawable.pp).into(imageView);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void remove() {
        if (m_ProgressDialog == null) {
            return;
        }
        if (m_ProgressDialog.isShowing()) {
            hide();
        }
        // Clearing the reference drops the dialog; show() does not rebuild it once the owner is destroyed.
        m_ProgressDialog = null;
    }

    public void show() {
        show(null, m_Context.getString(R.string.app_name));
    }

    public void show(String title, String msg) {
        // Without this check, a show after ON_DESTROY would call init and rebuild a dialog for a
        // destroyed owner.
        if (m_Lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        if (m_ProgressDialog == null) {
            init();
        }
        // The title and message arguments are not applied here; the title is always cleared.
        m_ProgressDialog.setTitle(null);
        m_ProgressDialog.show();
    }

    public void show(String msg) {
        show(null, msg);
    }

    /**
     * Does nothing when the dialog was never built, was already dropped, or is not showing.
     */
    public void hide() {
        if (m_ProgressDialog == null) {
            return;
        }
        if (m_ProgressDialog.isShowing()) {
            m_ProgressDialog.dismiss();
        }
    }
}
