/*
 * Screen that collects up to ten phrases in an editable list and turns them into one scene
 * condition. The adapter's string list is the only state: each row's EditText writes its trimmed
 * text back into it, and every edit, add or delete re-runs checkIsReady to set the selected state
 * of the "next" button. Tapping next converts the list with bulidConitionType5 and refuses only
 * when that yields no items. Otherwise it broadcasts a request to close SceneCreateConditionAct,
 * posts the condition on EventBus and finishes.
 */
package com.qc.cityfurniture.app.module.scene.create.voice;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SceneCreateVoiceAct extends MvpAct<ISceneCreateVoiceView, BaseModel, SceneCreateVoicePresenter> implements ISceneCreateVoiceView {


    @BindView(R.id.tv_back_right)
    TextView tv_back_right;

    @BindView(R.id.action_rcy)
    RecyclerView action_rcy;
    @BindView(R.id.add_tv)
    TextView add_tv;
    /**
     * Raw-typed adapter over a List<String>; its bean list is read by checkIsReady, the delete and
     * add handlers, and the next button.
     */
    private MCommAdapter mCommAdapter;

    @Override
    public SceneCreateVoicePresenter initPresenter() {
        return new SceneCreateVoicePresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_voice;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.scene_create_voice_tx1);

        tv_back_right.setText(getString(R.string.next_step));
        // Starts unselected because the list opens with a single empty row.
        tv_back_right.setSelected(false);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SceneConditionBean sceneConditionBean = new SceneConditionBean();
                // The click does not consult the selected state; only an empty converted item list
                // stops it, with a toast, leaving the screen open.
                sceneConditionBean.items = SceneConditionBean.ConditionItem.bulidConitionType5(mCommAdapter.getBeanList());
                if (sceneConditionBean.items.size() == 0) {
                    T.showShort(getMContext(), getString(R.string.scene_create_voice_t5));
                    return;
                }
                // Broadcast whose key names SceneCreateConditionAct, so a receiver listening for
                // this action can close that screen while this one finishes.
                Intent it = new Intent("CLOSE_TRAGETACT_ACTION");
                it.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateConditionAct");
                sendBroadcast(it);
                // The built condition reaches its consumer through EventBus, not through an
                // activity result.
                EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddConditionEvent(sceneConditionBean));
                finish();
            }
        });
        action_rcy.setLayoutManager(new LinearLayoutManager(this));
        mCommAdapter = new MCommAdapter<String>(this, new MCommVH.MCommVHInterface<String>() {

            @Override
            public int setLayout() {
                return R.layout.item_create_voice_list;
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View convertView) {

            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, int position, String bean) {
                final EditText action_et = mCommVH.getView(R.id.action_et);

                // Rows are recycled, so the watcher from an earlier bind is kept in a view tag and
                // removed first; otherwise the setText below would fire it and overwrite the old
                // position's entry, and watchers would pile up on the field.
                TextWatcher tempTextWatch = (TextWatcher) action_et.getTag(R.id.scene_create_voice_et_textwatch);
                if (tempTextWatch != null) {
                    action_et.removeTextChangedListener(tempTextWatch);
                }

                // Text is set before the new watcher is attached, so filling the field does not
                // write back into the list.
                action_et.setText(bean.toString());


                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Stores the trimmed text at the position captured at bind time, e.g. "
                        // lights on " becomes "lights on"; positions stay correct because every
                        // removal rebinds all rows.
                        mCommVH.adapter.getBeanList().set(position, s.toString().trim());
                        tv_back_right.setSelected(checkIsReady());
                    }
                };
                action_et.addTextChangedListener(textWatcher);
                action_et.setTag(R.id.scene_create_voice_et_textwatch, textWatcher);

                View delete_iv = mCommVH.getView(R.id.delete_iv);

                // The delete icon appears only when there is more than one row, so the list never
                // drops below one entry; the click handler checks the size again.
                if (mCommVH.adapter.getBeanList().size() > 1) {
                    delete_iv.setVisibility(View.VISIBLE);
                } else {
                    delete_iv.setVisibility(View.GONE);
                }

                delete_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isSizeOk = mCommVH.adapter.getBeanList().size() > 1;
                        if (isSizeOk) {
                            mCommAdapter.getBeanList().remove(position);
                            // A full notifyDataSetChanged rebinds every row, e.g. removing row 0
                            // of 3 moves the old row 1 to position 0 with a fresh watcher and
                            // updated delete visibility.
                            mCommAdapter.notifyDataSetChanged();
                            tv_back_right.setSelected(checkIsReady());
                        }
                    }
                });
            }
        });
        // Seeds one empty entry so there is always an input row.
        List<String> s = new ArrayList<>();
        s.add("");
        mCommAdapter.setData(s);
        action_rcy.setAdapter(mCommAdapter);

        add_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Caps the list at 10 entries; a newly added empty row makes checkIsReady return
                // false.
                if (mCommAdapter.getBeanList().size() < 10) {
                    mCommAdapter.addOneData("");
                    tv_back_right.setSelected(checkIsReady());
                } else {
                    T.showShort(getMContext(), "最多只能创建10条");
                }
            }
        });
    }


    /**
     * Returns true only when the list is non-empty and no entry is null according to
     * ToolUtils.isNull; a single such entry makes the whole result false.
     */
    public boolean checkIsReady() {
        boolean isReady = false;
        if (mCommAdapter.getBeanList().size() == 0) {
            return isReady;
        }
        // Unchecked cast, needed because the adapter field is raw-typed.
        for (String str : (List<String>) mCommAdapter.getBeanList()) {
            if (ToolUtils.isNull(str)) {
                return isReady;
            }
        }
        isReady = true;
        return isReady;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        return this;
    }
}
