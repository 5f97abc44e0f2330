/*
 * Reports a failed network call by printing its stack trace and showing a short localized error
 * toast.
 */
package com.calririx.vicloth.component;

import android.content.Context;
import android.widget.Toast;

import com.calririx.vicloth.R;

public class NetWorkErrorManager {

    public static void managerError(Throwable e, Context context) {
        e.printStackTrace();
        Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
    }
}
