// Stand-in for LRecyclerView's LuRecyclerViewAdapter (the library is not served by any reachable
// registry): wraps an inner RecyclerView.Adapter. Positions 0..n-1 are the inner adapter's rows
// (same positions), followed by the LuRecyclerView's footer row once the adapter is set on one.
// Notifications of the inner adapter are forwarded through an observer registered on it; a click
// on a row's itemView reports the inner position to the OnItemClickListener.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LuRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_FOOTER = Integer.MIN_VALUE + 1001;

    private final RecyclerView.Adapter inner;
    private View footerView;
    private OnItemClickListener itemClickListener;

    public LuRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        inner = innerAdapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { notifyDataSetChanged(); }
            @Override public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(start, count); }
            @Override public void onItemRangeInserted(int start, int count) { notifyItemRangeInserted(start, count); }
            @Override public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(start, count); }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() { return inner; }

    public void setOnItemClickListener(OnItemClickListener listener) { itemClickListener = listener; }

    void setFooterView(View footer) {
        footerView = footer;
        notifyDataSetChanged();
    }

    private boolean isFooter(int position) {
        return footerView != null && position == inner.getItemCount();
    }

    @Override
    public int getItemCount() { return inner.getItemCount() + (footerView == null ? 0 : 1); }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            if (footerView.getParent() instanceof ViewGroup) ((ViewGroup) footerView.getParent()).removeView(footerView);
            return new RecyclerView.ViewHolder(footerView) { };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) return;
        inner.onBindViewHolder(holder, position);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getAdapterPosition();
                    if (itemClickListener != null && p != RecyclerView.NO_POSITION) itemClickListener.onItemClick(v, p);
                }
            });
        }
    }
}
