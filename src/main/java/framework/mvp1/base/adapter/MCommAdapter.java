/*
 * A RecyclerView adapter for a list with a single row layout. Layout inflation, view lookup and
 * binding are handed to the MCommVH.MCommVHInterface supplied by the caller, and each holder gets
 * a back-reference to this adapter. When the empty view is switched on and the list is empty, the
 * adapter reports exactly one row of a separate view type. That row is built in code from the
 * stored tip, button text and click callback. The adapter also holds a string map that item
 * binders can use to share values across rows.
 */
package framework.mvp1.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用单布局 adapter；列表为空且 setShowEmptyView(true) 时显示一个空页面（代码构建）
 */
public class MCommAdapter<T> extends RecyclerView.Adapter<MCommVH> {
    private static final int TYPE_ITEM = 0;
    /**
     * Kept apart from TYPE_ITEM so that RecyclerView never recycles the code-built empty row as a
     * normal item, or the reverse.
     */
    private static final int TYPE_EMPTY = -1001;

    private final Context context;
    private final MCommVH.MCommVHInterface<T> vhInterface;
    /**
     * May be the very list object the caller passed to setData, so any change made by either side
     * is visible to the other.
     */
    private List<T> beanList = new ArrayList<>();
    /**
     * Free-form key/value store for binders; the adapter itself never reads it.
     */
    private final Map<String, String> varMap = new HashMap<>();

    private boolean showEmptyView;
    private String emptyTip;
    private String emptyBtnText;
    private EmptyViewClick emptyViewClick;

    public interface EmptyViewClick {
        void onEmptyViewClick();
    }

    public MCommAdapter(Context context, MCommVH.MCommVHInterface<T> vhInterface) {
        this.context = context;
        this.vhInterface = vhInterface;
    }

    /**
     * 可修改的 ArrayList 直接使用（外部修改后 notify 即可），其它列表复制一份
     */
    public void setData(List<T> list) {
        // A null list becomes a new empty list, so size() and add() never hit null.
        if (list == null) {
            beanList = new ArrayList<>();
        } else if (list instanceof ArrayList) {
            beanList = list;
        } else {
            beanList = new ArrayList<>(list);
        }
        notifyDataSetChanged();
    }

    public void setData(List<T> list, boolean showEmpty) {
        // The flag is set before delegating, so the single notify in setData covers both the flag
        // and the data.
        showEmptyView = showEmpty;
        setData(list);
    }

    public void addData(List<T> list) {
        if (list != null) {
            // A null list adds nothing, but the full refresh still runs.
            beanList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list, boolean showEmpty) {
        showEmptyView = showEmpty;
        addData(list);
    }

    public void addOneData(T bean) {
        beanList.add(bean);
        notifyDataSetChanged();
    }

    public List<T> getBeanList() {
        return beanList;
    }

    public int getSize() {
        return beanList.size();
    }

    /**
     * 拖动排序：把 from 位置的数据移到 to
     */
    public void move(int from, int to) {
        // Any out-of-range index turns the call into a silent no-op, including an empty list.
        if (from < 0 || to < 0 || from >= beanList.size() || to >= beanList.size()) {
            return;
        }
        // Adjacent swaps shift the element and keep the order of the rest. Example: from=1, to=3
        // on [a,b,c,d] gives [a,c,b,d] and then [a,c,d,b].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(beanList, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(beanList, i, i - 1);
            }
        }
        // Only a move animation is sent, with no full refresh, so the binding order stays in step
        // with the swapped list.
        notifyItemMoved(from, to);
    }

    public void setShowEmptyView(boolean show) {
        setShowEmptyView(show, null, null, null);
    }

    public void setShowEmptyView(boolean show, String tip) {
        setShowEmptyView(show, tip, null, null);
    }

    public void setShowEmptyView(boolean show, String tip, String btnText, EmptyViewClick click) {
        this.showEmptyView = show;
        this.emptyTip = tip;
        this.emptyBtnText = btnText;
        this.emptyViewClick = click;
        notifyDataSetChanged();
    }

    public void setVarValue(String key, String value) {
        varMap.put(key, value);
    }

    public String getVarValue(String key) {
        return varMap.get(key);
    }

    /**
     * Both conditions are needed: an empty list with the flag off shows zero rows.
     */
    private boolean isEmptyShown() {
        return showEmptyView && beanList.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyShown() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @NonNull
    @Override
    public MCommVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            LinearLayout ll = new LinearLayout(parent.getContext());
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setGravity(Gravity.CENTER);
            ll.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            MCommVH vh = new MCommVH(ll);
            vh.adapter = this;
            return vh;
        }
        // attachToRoot is false because RecyclerView attaches the item view itself. initViews runs
        // once per holder, not on each bind.
        View v = LayoutInflater.from(context).inflate(vhInterface.setLayout(), parent, false);
        MCommVH vh = new MCommVH(v);
        vh.adapter = this;
        vhInterface.initViews(context, vh, v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull MCommVH holder, int position) {
        if (getItemViewType(position) == TYPE_EMPTY) {
            fillEmptyView((LinearLayout) holder.itemView);
            return;
        }
        // The back-reference is set again on each bind, because a recycled holder may have been
        // created by another adapter.
        holder.adapter = this;
        vhInterface.bindData(context, holder, position, beanList.get(position));
    }

    @Override
    public int getItemCount() {
        // The placeholder counts as one row, so getItemViewType returns TYPE_EMPTY for position 0.
        return isEmptyShown() ? 1 : beanList.size();
    }

    private void fillEmptyView(LinearLayout ll) {
        Context ctx = ll.getContext();
        float density = ctx.getResources().getDisplayMetrics().density;
        // The padding is 40dp converted to pixels. For example, at density 2.0 it is 80px on every
        // side.
        int pad = (int) (40 * density);
        ll.setPadding(pad, pad, pad, pad);
        // The holder may be rebound after recycling, so old children are cleared first to avoid
        // duplicate tips or buttons.
        ll.removeAllViews();
        TextView tip = new TextView(ctx);
        // A null or empty tip falls back to the default text.
        tip.setText(emptyTip == null || emptyTip.length() == 0 ? "暂无数据" : emptyTip);
        tip.setTextColor(Color.parseColor("#999999"));
        tip.setGravity(Gravity.CENTER);
        ll.addView(tip);
        if (emptyBtnText != null && emptyBtnText.length() > 0) {
            TextView btn = new TextView(ctx);
            btn.setText(emptyBtnText);
            btn.setTextColor(Color.parseColor("#E0B03C"));
            btn.setGravity(Gravity.CENTER);
            int p = (int) (12 * density);
            btn.setPadding(p, p, p, p);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is read at click time, so a later setShowEmptyView call changes
                    // what a click does, even before the row is rebound.
                    if (emptyViewClick != null) {
                        emptyViewClick.onEmptyViewClick();
                    }
                }
            });
            ll.addView(btn);
        }
    }
}
