/*
 * Keeps at most one WaitingDialog open for an activity. Each show closes any dialog still showing
 * and opens a new one with the render wait hint. dismiss sets the progress to 100, closes the
 * dialog and forgets it.
 */
package com.calririx.vicloth.component;

import android.app.Activity;

import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.dialog.WaitingDialog;

/**
 * 管理加载对话框
 */
public class WaitingDialogManager {
    private Activity activity;
    private WaitingDialog dialog;

    public WaitingDialogManager(Activity activity) {
        this.activity = activity;
    }

    public void show(Runnable run){
        //取消显示之前的dialog
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }

        dialog=new WaitingDialog(activity, run,R.string.render_wait_hint);
        dialog.show();
    }

    public void show(){
        //取消显示之前的dialog
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }

        dialog=new WaitingDialog(activity,null,R.string.render_wait_hint);
        dialog.show();
    }

    public void dismiss(){
        if(dialog!=null){
            dialog.setProgress(100);
            dialog.dismiss();
            // Clearing the field makes a repeated dismiss a no-op.
            dialog=null;
        }
    }
}
