/*
 * Tells the user that a new version is available and offers an update button. The layout is built
 * in onCreate: the new_version_hint string is formatted with the version, and the button opens a
 * fixed web address through ACTION_VIEW and then dismisses the dialog.
 */
package com.calririx.vicloth.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calririx.vicloth.R;

public class VersionDialog extends Dialog {

    private Context mContext;
    /**
     * Starts the activity with mContext, so it only works with the three-argument constructor.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.calririx.vicloth");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(it);
            dismiss();
        }
    };
    /*new app version*/
    private String version;
    /*version dialog text format*/
    private String versionFormat;
    private TextView textView;
    private Button update;

    public VersionDialog(@NonNull Context context) {
        super(context);
    }

    public VersionDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor sets mContext, version and versionFormat, which setCustomDialog and
     * the click listener depend on.
     */
    public VersionDialog(@NonNull Context context, String version) {
        super(context);
        this.mContext = context;
        this.version = version;
        versionFormat = context.getString(R.string.new_version_hint);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.version_dialog_layout, null);
        super.setContentView(mView);
        textView = (TextView) mView.findViewById(R.id.version);
        // The hint is a format string with the version filled in; for example, a format "New
        // version %s" with version "2.1" becomes "New version 2.1".
        textView.setText(String.format(versionFormat, version));
        update = (Button) mView.findViewById(R.id.update);
        update.setOnClickListener(clickListener);
    }
}
