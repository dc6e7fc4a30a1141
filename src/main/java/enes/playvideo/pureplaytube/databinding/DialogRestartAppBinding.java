/*
 * Holds the header text and the two buttons of the restart dialog. The header lets the caller set
 * the question shown, as the restart test checks with its own text.
 */
package enes.playvideo.pureplaytube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import enes.playvideo.pureplaytube.R;

/**
 * The view binding of R.layout.dialog_restart_app.
 */
public final class DialogRestartAppBinding implements ViewBinding {
    private final View rootView;
    public final TextView txtHeader;
    public final Button btnYesRestart;
    public final Button btnNoRestart;

    private DialogRestartAppBinding(View rootView) {
        this.rootView = rootView;
        // txtHeader is the only view here that callers write to; the buttons are only given click
        // handlers.
        this.txtHeader = rootView.findViewById(R.id.txt_header);
        this.btnYesRestart = rootView.findViewById(R.id.btn_yes_restart);
        this.btnNoRestart = rootView.findViewById(R.id.btn_no_restart);
    }

    public static DialogRestartAppBinding inflate(LayoutInflater inflater) {
        // Inflated detached with a null parent, like the other dialog bindings, so the root's
        // layout params wait for whatever container receives it.
        return new DialogRestartAppBinding(inflater.inflate(R.layout.dialog_restart_app, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
