/*
 * A ViewHolder that looks up child views by id and caches them in a SparseArray, so repeated binds
 * don't walk the view tree again. Each setter fetches its view through getView and does nothing
 * when the id is not found. Image loading is delegated to GlideUtils using the item view's
 * context.
 */
package framework.mvp1.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import framework.mvp1.base.util.GlideUtils;

/**
 * 通用 ViewHolder
 */
public class MCommVH extends RecyclerView.ViewHolder {
    /**
     * 所属的 adapter
     */
    public MCommAdapter adapter;
    /**
     * Cache from view id to view, filled lazily by getView and kept for the life of this holder.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public interface MCommVHInterface<T> {
        int setLayout();

        void initViews(Context context, MCommVH vh, View itemView);

        void bindData(Context context, MCommVH vh, int position, T bean);
    }

    public MCommVH(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View v = views.get(id);
        // Only found views are cached, so an id missing from the layout is searched again on every
        // call and still returns null.
        if (v == null) {
            v = itemView.findViewById(id);
            if (v != null) {
                views.put(id, v);
            }
        }
        // The cast is unchecked. A wrong target type fails with ClassCastException where the
        // caller assigns the result, not here.
        return (V) v;
    }

    public void setText(int id, CharSequence text) {
        TextView tv = getView(id);
        if (tv != null) {
            tv.setText(text);
        }
    }

    public void setVisible(int id, boolean visible) {
        View v = getView(id);
        if (v != null) {
            // Hidden views use GONE rather than INVISIBLE, so they take no layout space.
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setImageResource(int id, int resId) {
        ImageView iv = getView(id);
        if (iv != null) {
            iv.setImageResource(resId);
        }
    }

    public void setViewSelect(int id, boolean selected) {
        View v = getView(id);
        if (v != null) {
            v.setSelected(selected);
        }
    }

    public void loadImageResourceByGilde(int id, String url) {
        ImageView iv = getView(id);
        if (iv != null) {
            GlideUtils.loadImageDefult(itemView.getContext(), url, iv);
        }
    }
}
