/*
 * Holds the cancel and agree buttons of the see-ads dialog. Both are found by id once from a root
 * that inflate makes without a parent.
 */
package enes.playvideo.pureplaytube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import enes.playvideo.pureplaytube.R;

/**
 * The view binding of R.layout.dialog_see_ads.
 */
public final class DialogSeeAdsBinding implements ViewBinding {
    private final View rootView;
    public final Button btnCancel;
    public final Button btnAgree;

    private DialogSeeAdsBinding(View rootView) {
        this.rootView = rootView;
        this.btnCancel = rootView.findViewById(R.id.btn_cancel);
        // A field is null if the layout has no view with that id, and a click handler set on it
        // would then fail.
        this.btnAgree = rootView.findViewById(R.id.btn_agree);
    }

    public static DialogSeeAdsBinding inflate(LayoutInflater inflater) {
        return new DialogSeeAdsBinding(inflater.inflate(R.layout.dialog_see_ads, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
