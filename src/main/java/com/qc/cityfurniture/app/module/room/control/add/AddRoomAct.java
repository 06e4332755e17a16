/*
 * Screen for creating a room: the user types a name or taps one of eight preset names, sees a
 * background image, can pick another background, and submits. viewInitialization wires the
 * widgets, and doBusiness asks the presenter for the background list. The presenter's bgBean field
 * is the shared state: getDataResult and onActivityResult write it, and doAddRoom reads it when
 * the room is submitted. A successful add posts a room-change event and closes the screen.
 */
package com.qc.cityfurniture.app.module.room.control.add;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.room.bean.RoomBgBean;
import com.qc.cityfurniture.app.module.room.bean.RoomBgTypeBean;
import com.qc.cityfurniture.app.module.room.bgimg.RoomBgAct;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.view.self.ChangeGasStationImageView2;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ResourceUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddRoomAct extends MvpAct<IAddRoomView, BaseModel, AddRoomPresenter> implements IAddRoomView{
    @BindView(R.id.roomname_et)
    EditText roomname_et;
    @BindView(R.id.clear_iv)
    ImageView clear_iv;
    @BindView(R.id.roomname_rcv)
    RecyclerView roomname_rcv;
    @BindView(R.id.next_tv)
    View next_tv;
    @BindView(R.id.selectimg_rl)
    View selectimg_rl;
    @BindView(R.id.roomnbg_iv)
    ChangeGasStationImageView2 roomnbg_iv;

    /**
     * Feeds the preset-name grid; its fixed list of names is set once in viewInitialization.
     */
    private MCommAdapter mCommAdapter;

    @Override
    public AddRoomPresenter initPresenter() {
        return new AddRoomPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_room_control_add;
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.room_control_add_tx1);

        // Four columns, matching the modulo 4 in the item decoration below, so the eight preset
        // names fill two rows.
        roomname_rcv.setLayoutManager(new GridLayoutManager(this, 4));
        mCommAdapter = new MCommAdapter<>(getMContext(), new MCommVH.MCommVHInterface<String>(){

            @Override
            public void initViews(Context mContext, MCommVH holder, View itemView) {

            }

            @Override
            public void bindData(Context mContext, MCommVH holder, int pos, String s) {
                holder.setText(R.id.name_tv, s);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Filling the field this way also fires the text watcher, so the clear
                        // icon appears.
                        roomname_et.setText(s);
                    }
                });
            }

            @Override
            public int setLayout() {
                return R.layout.item_room_control_add_room_usualname_list;
            }
        });
        mCommAdapter.setData(Arrays.asList(new String[]{
                getString(R.string.room_usual_name1),getString(R.string.room_usual_name2),getString(R.string.room_usual_name3),getString(R.string.room_usual_name4),
                getString(R.string.room_usual_name5),getString(R.string.room_usual_name6),getString(R.string.room_usual_name7),getString(R.string.room_usual_name8)}));
        roomname_rcv.setAdapter(mCommAdapter);
        roomname_rcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // This is the column index. Column 0 gets 4dp on its right, columns 1 and 2 get
                // 4dp on both sides, and column 3 gets 4dp on its left, so inner gaps are 8dp and
                // outer edges get none. For example, adapter position 6 gives column 2. A detached
                // view yields -1, and -1 % 4 is -1 in Java, so it takes the last branch.
                int position = parent.getChildAdapterPosition(view) % 4;
                if (position == 0) {
                    outRect.right = ResourceUtils.dip2px2(getMContext(), 4f);
                } else if (position == 1) {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 4f);
                    outRect.right = ResourceUtils.dip2px2(getMContext(), 4f);
                } else if (position == 2) {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 4f);
                    outRect.right = ResourceUtils.dip2px2(getMContext(), 4f);
                } else {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 4f);
                }
                // Every item gets 8dp below it to separate the rows.
                outRect.bottom = ResourceUtils.dip2px2(getMContext(), 8f);
            }
        });

        selectimg_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择背景图
                RoomBgAct.openAct(AddRoomAct.this);
            }
        });

        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is passed untrimmed; the presenter trims it and sends nothing while no
                // background is chosen.
                presenter.doAddRoom(roomname_et.getText().toString());
            }
        });

        // Hidden at start because the field starts empty; the watcher below keeps it in step with
        // the text afterwards.
        clear_iv.setVisibility(View.GONE);
        clear_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                roomname_et.setText("");
            }
        });

        roomname_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    clear_iv.setVisibility(View.VISIBLE);
                } else {
                    clear_iv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        // Fetches the backgrounds so that a default can be shown and preselected before the user
        // picks one.
        presenter.getImgBgList();
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the background picker's result is handled, and a cancelled pick leaves the current
        // background as it is. The picked bean replaces presenter.bgBean, so its url is what
        // doAddRoom sends, while show_url is what is displayed.
        if (requestCode == 1091) {
            if (resultCode == RESULT_OK) {
                RoomBgBean bgBean = (RoomBgBean) data.getSerializableExtra("imgbean");
                presenter.bgBean = bgBean;
                GlideUtils.loadImageRoomDefult(this, presenter.bgBean.show_url, roomnbg_iv);
            }
        }
    }

    @Override
    public void loadImg(String url) {
        GlideUtils.loadImageRoomDefult(this, url, roomnbg_iv);
    }

    @Override
    public void getDataResult(List<RoomBgTypeBean> dataList) {
        // The first image of the first type becomes the default selection, and if the list arrives
        // after the user has already picked, it replaces that pick. With no images, bgBean keeps
        // its previous value and an empty URL is handed to the loader.
        if (dataList != null && dataList.size() > 0 && dataList.get(0).imgs != null && dataList.get(0).imgs.size() > 0) {
            presenter.bgBean = dataList.get(0).imgs.get(0);
            GlideUtils.loadImageRoomDefult(this, presenter.bgBean.show_url, roomnbg_iv);
        } else {
            GlideUtils.loadImageRoomDefult(this, "", roomnbg_iv);
        }
    }

    @Override
    public void addRoomResult(boolean result) {
        // On failure the screen stays open with the entered name so it can be submitted again. On
        // success a RoomModifyEvent is posted on the default EventBus before the screen finishes.
        if (result) {
            EventBus.getDefault().post(new CEventUtils.RoomModifyEvent());
            finish();
        }
    }
}
