/*
 * Holds the dislike, like and later buttons of the rate dialog. Each is found once by id from a
 * root that inflate creates detached.
 */
package enes.playvideo.pureplaytube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import enes.playvideo.pureplaytube.R;

/**
 * The view binding of R.layout.dialog_rate_app.
 */
public final class DialogRateAppBinding implements ViewBinding {
    private final View rootView;
    public final Button btnDislike;
    public final Button btnLike;
    public final Button btnLater;

    private DialogRateAppBinding(View rootView) {
        this.rootView = rootView;
        // Each field is fixed at construction, so a binding always refers to the views of the root
        // it was made with.
        this.btnDislike = rootView.findViewById(R.id.btn_dislike);
        this.btnLike = rootView.findViewById(R.id.btn_like);
        this.btnLater = rootView.findViewById(R.id.btn_later);
    }

    public static DialogRateAppBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller decides where the root goes and its layout params are
        // left unresolved until then.
        return new DialogRateAppBinding(inflater.inflate(R.layout.dialog_rate_app, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
