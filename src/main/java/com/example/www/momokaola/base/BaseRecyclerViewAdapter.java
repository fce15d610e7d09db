package com.example.www.momokaola.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base of the app's list adapters: holds the context, the items and the row click callback.
 * Subclasses create and bind their own view holders.
 */
public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected Context context;
    /**
     * Never null; getItems hands out this same list, so changes made through it need a notify
     * call.
     */
    protected List<T> items = new ArrayList<>();
    protected OnItemViewClick onItemViewClick;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemViewClick(OnItemViewClick onItemViewClick) {
        this.onItemViewClick = onItemViewClick;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Appends the given items (a null list adds nothing) and refreshes the list.
     */
    public void addAll(Collection<? extends T> list) {
        if (list != null) {
            items.addAll(list);
        }
        // Notifies even when the list was null and nothing was added.
        notifyDataSetChanged();
    }

    /**
     * Removes every item and refreshes the list.
     */
    public void recycle() {
        // The list object is kept and emptied, so a reference from getItems now sees no items.
        items.clear();
        notifyDataSetChanged();
    }

    public interface OnItemViewClick {
        void onItemViewClick(View view, int position);
    }

    /**
     * Captures the position at bind time; after inserts or removals without a rebind it can point
     * to a different item.
     */
    public class OnItemViewClickListener implements View.OnClickListener {
        int position;

        public OnItemViewClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Clicks before a callback is set are ignored.
            if (onItemViewClick != null) {
                onItemViewClick.onItemViewClick(v, position);
            }
        }
    }
}
