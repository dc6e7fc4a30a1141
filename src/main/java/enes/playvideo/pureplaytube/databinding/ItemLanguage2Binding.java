/*
 * Binds one row of the language list, a title and a radio button. inflate is shaped for
 * RecyclerView adapters, which need a root that is not yet attached.
 */
package enes.playvideo.pureplaytube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import enes.playvideo.pureplaytube.R;

/**
 * The view binding of R.layout.item_language_2.
 */
public final class ItemLanguage2Binding implements ViewBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final RadioButton rdSelect;

    private ItemLanguage2Binding(View rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.rdSelect = rootView.findViewById(R.id.rd_select);
    }

    public static ItemLanguage2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params of the parent's
        // type. An adapter must pass attachToParent false, because RecyclerView adds item views
        // itself.
        View root = inflater.inflate(R.layout.item_language_2, parent, false);
        if (attachToParent) {
            // Only reached when the caller asks for it; parent must then be non-null.
            parent.addView(root);
        }
        return new ItemLanguage2Binding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
