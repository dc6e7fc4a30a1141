/*
 * RecyclerView adapter that shows ItemSelected rows as a title plus a radio button and tracks one
 * selected value as a string. Each bind checks the radio only when the row's value equals that
 * string. A row click stores its value, redraws every row so the previous check clears, then
 * passes the item on to onClickItem. getSelected reads the value chosen last.
 */
package enes.playvideo.pureplaytube.production.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import enes.playvideo.pureplaytube.databinding.ItemLanguage2Binding;

import java.util.List;

public class Language2Adapter extends BaseRecyclerAdapter2<ItemSelected> {
    /**
     * Value of the checked row; if it is null, no row matches it and every radio stays unchecked.
     */
    private String selected;

    public Language2Adapter(List<ItemSelected> list, Context context, String selected) {
        super(list, context);
        this.selected = selected;
    }


    public void binData(ItemSelected item, final ViewHolder holder) {
        if (item == null) {
            return;
        }
        holder.binding.tvTitle.setText(item.getFullName());

        holder.binding.rdSelect.setChecked(item.getValue().equals(selected));

        holder.binding.getRoot().setOnClickListener((v) -> {
            selected = item.getValue();
            // A full redraw is needed because the row that was checked before sits in another
            // holder and must be rebound to uncheck.
            notifyDataSetChanged();
            onClickItem(item);
        });


    }

    public String getSelected() {
        return selected;
    }


    public class ViewHolder extends BaseViewHolder<ItemLanguage2Binding> {

        public ViewHolder(ItemLanguage2Binding itemView) {
            super(itemView);
        }


    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLanguage2Binding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        // Holders of any other BaseViewHolder type are left unbound.
        if (holder instanceof ViewHolder) {
            binData(list.get(position), (ViewHolder) holder);
        }
    }
}
