/*
 * A RecyclerView adapter for rows of several layouts. The MCommAdapterInterface picks a view type
 * for each position from its bean and creates the matching MMulitCommVH. The
 * MMulitCommVH.MCommVHInterface binds the data. The list handling is the same as the single-layout
 * adapter, but there is no empty-view placeholder.
 */
package framework.mvp1.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通用多布局 adapter：类型和 ViewHolder 由 MCommAdapterInterface 决定
 */
public class MMulitCommAdapter<T> extends RecyclerView.Adapter<MMulitCommVH> {
    private final Context context;
    private final MCommAdapterInterface<T> adapterInterface;
    private final MMulitCommVH.MCommVHInterface<T> vhInterface;
    private List<T> beanList = new ArrayList<>();

    public interface MCommAdapterInterface<T> {
        int getItemViewType(int position, T bean);

        /**
         * The view-holder interface is passed raw, so the factory can hand it to the MMulitCommVH
         * constructor, which takes the raw type.
         */
        MMulitCommVH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType, Context context, MMulitCommVH.MCommVHInterface vhInterface);
    }

    public MMulitCommAdapter(Context context, MCommAdapterInterface<T> adapterInterface, MMulitCommVH.MCommVHInterface<T> vhInterface) {
        this.context = context;
        this.adapterInterface = adapterInterface;
        this.vhInterface = vhInterface;
    }

    /**
     * ArrayList inputs are kept by reference, other lists are copied, and null becomes a new empty
     * list.
     */
    public void setData(List<T> list) {
        if (list == null) {
            beanList = new ArrayList<>();
        } else if (list instanceof ArrayList) {
            beanList = list;
        } else {
            beanList = new ArrayList<>(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getBeanList() {
        return beanList;
    }

    /**
     * Bounds are checked and then adjacent swaps are made. For example, from=3, to=0 on [a,b,c,d]
     * gives [d,a,b,c].
     */
    public void move(int from, int to) {
        if (from < 0 || to < 0 || from >= beanList.size() || to >= beanList.size()) {
            return;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(beanList, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(beanList, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the bean at the position, so a change to the list that alters types
        // needs a notify to rebuild holders.
        return adapterInterface.getItemViewType(position, beanList.get(position));
    }

    @NonNull
    @Override
    public MMulitCommVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Creation is delegated entirely to the interface, which decides the layout for each
        // viewType.
        MMulitCommVH vh = adapterInterface.onCreateViewHolder(LayoutInflater.from(context), parent, viewType, context, vhInterface);
        // Sets the field declared in MMulitCommVH, which hides MCommVH.adapter, so the inherited
        // field is not set by this call.
        vh.adapter = this;
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull MMulitCommVH holder, int position) {
        vhInterface.bindData(context, holder, position, beanList.get(position));
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }
}
