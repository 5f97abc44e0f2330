package com.calririx.vicloth.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calririx.vicloth.R;

/**
 * Waiting dialog with a hint and a progress bar. Showing it runs its work (the caller's request),
 * which dismisses it when done.
 */
public class WaitingDialog extends Dialog {
    private final Runnable mRun;
    private final int mHint;
    private ProgressBar mProgress;

    public WaitingDialog(Context context, Runnable run, int hint) {
        super(context, R.style.vicltoh_common_dialog);
        mRun = run;
        mHint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waiting_dialog_layout);
        ((TextView) findViewById(R.id.waiting_hint)).setText(mHint);
        mProgress = (ProgressBar) findViewById(R.id.waiting_progress);
    }

    @Override
    public void show() {
        super.show();
        if (mRun != null) {
            mRun.run();
        }
    }

    // Turns the running bar into a determinate one at progress (0..100).
    public void setProgress(int progress) {
        mProgress.setIndeterminate(false);
        mProgress.setProgress(progress);
    }
}
