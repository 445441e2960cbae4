/*
 * Base RecyclerView adapter for a list with two fixed header rows above the data. getItemViewType
 * maps each position to one of three view types. onCreateViewHolder picks a layout and holder
 * class for that type, and onBindViewHolder casts the holder back and calls the matching abstract
 * bind method. mDataList is shared with subclasses, and addAll, remove and clear keep it in step
 * with the RecyclerView notifications.
 */
package cyridex.com.cyridex.tool;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A top row (position 0), a center row (position 1) and one row per data item from position 2.
 * The bind callbacks get the adapter position, so data index = position - 2.
 */
public abstract class ListBase3Adapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TOP = 0;
    private static final int TYPE_CENTER = 1;
    private static final int TYPE_ITEM = 2;
    /**
     * Rows shown before the data; adding this to a data index gives its adapter position.
     */
    private static final int HEADER_COUNT = 2;

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDataList = new ArrayList<>();

    public ListBase3Adapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;
        } else if (position == 1) {
            return TYPE_CENTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            return new SuperViewHolder(mInflater.inflate(getLayouttopId(), parent, false));
        } else if (viewType == TYPE_CENTER) {
            return new SuperViewfourHolder(mInflater.inflate(getLayoutcenterId(), parent, false));
        }
        return new SuperTwoViewHolder(mInflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from position. The casts below rely on onCreateViewHolder having
        // built the holder class for that same type, or they throw.
        int type = getItemViewType(position);
        if (type == TYPE_TOP) {
            onBindItemHolder((SuperViewHolder) holder, position);
        } else if (type == TYPE_CENTER) {
            onBindItem3Holder((SuperViewfourHolder) holder, position);
        } else {
            onBindItem2Holder((SuperTwoViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Both header rows always show, even with no data: an empty list gives a count of 2.
        return mDataList.size() + HEADER_COUNT;
    }

    public abstract int getLayouttopId();

    public abstract int getLayoutcenterId();

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    public abstract void onBindItem2Holder(SuperTwoViewHolder holder, int position);

    public abstract void onBindItem3Holder(SuperViewfourHolder holder, int position);

    /**
     * Returns the live list, not a copy; a caller that edits it directly must call a notify method
     * itself.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    public void addAll(Collection<T> list) {
        int lastIndex = mDataList.size();
        if (mDataList.addAll(list)) {
            // Example: with 3 items stored, adding 2 inserts at adapter positions 5 and 6, since 3
            // + 2 = 5. An empty collection makes addAll return false, so nothing is notified.
            notifyItemRangeInserted(lastIndex + HEADER_COUNT, list.size());
        }
    }

    /**
     * @param index the data index, not the adapter position
     */
    public void remove(int index) {
        mDataList.remove(index);
        // Example: removing data index 1 removes adapter position 3.
        notifyItemRemoved(index + HEADER_COUNT);
        // Later rows move up one place and are rebound so any content based on position updates.
        // This is skipped when the last item was removed. Example: with 5 items, removing index 1
        // leaves 4 and rebinds 3 rows from position 3.
        if (index != mDataList.size()) {
            notifyItemRangeChanged(index + HEADER_COUNT, mDataList.size() - index);
        }
    }

    public void clear() {
        mDataList.clear();
        // The header rows stay after clear, because the count falls back to 2.
        notifyDataSetChanged();
    }
}
