/*
 * An adapter base that keeps the items and a context, and turns a tapped item into a call to one
 * listener. Subclasses bind rows and call onClickItem from their click handlers.
 */
package enes.playvideo.pureplaytube.production.language;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over view-binding holders that hands a tapped item to the screen's listener.
 */
public abstract class BaseRecyclerAdapter2<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The caller's list is kept, not copied, so later changes to it appear once the adapter is
     * notified. The list must not be null, because getItemCount reads its size.
     */
    protected List<T> list;
    protected Context context;
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter2(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A tap made before a listener is set is dropped; setting a new listener replaces the old one.
     */
    protected void onClickItem(T item) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }
}
