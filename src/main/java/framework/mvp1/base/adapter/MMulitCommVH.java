/*
 * A ViewHolder for the multi-layout adapter that records its view type and owning adapter. It
 * calls the supplied initViews from its constructor, so views are set up once when the holder is
 * created.
 */
package framework.mvp1.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 多布局 adapter 的 ViewHolder；构造时调用 initViews，查找与设置视图的方法同 MCommVH
 */
public class MMulitCommVH extends MCommVH {
    /**
     * Hides the inherited MCommVH.adapter field; code using an MCommVH reference reads the other,
     * separate field.
     */
    public MMulitCommAdapter adapter;
    public int viewType;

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
        // A null interface skips view initialization, leaving lookups to happen lazily through
        // getView.
        if (vhInterface != null) {
            vhInterface.initViews(context, this, itemView);
        }
    }
}
