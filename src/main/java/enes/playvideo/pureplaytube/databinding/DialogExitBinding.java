/*
 * Holds the yes and no buttons of the exit dialog. They are looked up once by id from the inflated
 * root, so dialog code reaches them without searching again.
 */
package enes.playvideo.pureplaytube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import enes.playvideo.pureplaytube.R;

/**
 * The view binding of R.layout.dialog_exit.
 */
public final class DialogExitBinding implements ViewBinding {
    private final View rootView;
    public final Button btnYes;
    public final Button btnNo;

    private DialogExitBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null when the layout lacks the id, so a renamed id shows up as a
        // null field rather than an error here.
        this.btnYes = rootView.findViewById(R.id.btn_yes);
        this.btnNo = rootView.findViewById(R.id.btn_no);
    }

    public static DialogExitBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not resolved against a container,
        // and the view stays detached for the caller to place.
        return new DialogExitBinding(inflater.inflate(R.layout.dialog_exit, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
