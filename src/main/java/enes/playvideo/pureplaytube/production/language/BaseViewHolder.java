/*
 * Wraps a view binding as a RecyclerView holder: the binding's root becomes itemView, and rows
 * reach their views through binding.
 */
package enes.playvideo.pureplaytube.production.language;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class BaseViewHolder<B extends ViewBinding> extends RecyclerView.ViewHolder {
    public final B binding;

    public BaseViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
