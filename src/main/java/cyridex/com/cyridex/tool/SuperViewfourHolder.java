package cyridex.com.cyridex.tool;

import android.view.View;

/** A holder of its own type for ListBase3Adapter's rows, with SuperViewHolder's cached getView. */
public class SuperViewfourHolder extends SuperViewHolder {

    public SuperViewfourHolder(View itemView) {
        super(itemView);
    }
}
