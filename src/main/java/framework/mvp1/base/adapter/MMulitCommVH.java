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
 * 多布局 adapter 的 ViewHolder；构造时调用 initViews
 */
public class MMulitCommVH extends RecyclerView.ViewHolder {
    public MMulitCommAdapter adapter;
    public int viewType;
    private final SparseArray<View> views = new SparseArray<>();

    public interface MCommVHInterface<T> {
        int setLayout();

        void initViews(Context context, MMulitCommVH vh, View itemView);

        void bindData(Context context, MMulitCommVH vh, int position, T bean);
    }

    @SuppressWarnings("unchecked")
    public MMulitCommVH(@NonNull View itemView, Context context, MCommVHInterface vhInterface, int viewType, MMulitCommAdapter adapter) {
        super(itemView);
        this.viewType = viewType;
        this.adapter = adapter;
        if (vhInterface != null) {
            vhInterface.initViews(context, this, itemView);
        }
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            if (v != null) {
                views.put(id, v);
            }
        }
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
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void loadImageResourceByGilde(int id, String url) {
        ImageView iv = getView(id);
        if (iv != null) {
            GlideUtils.loadImageDefult(itemView.getContext(), url, iv);
        }
    }
}
