/*
 * Lets the user reorder rooms by dragging, delete a room or open one for editing, and then save
 * the new order. In doBusiness, RoomSequencePresenter fetches the rooms; getDataResult sets the
 * default room aside into defultname_tv and shows the rest in a draggable list backed by
 * mCommAdapter. Dragging a row's handle moves items inside the adapter only; nothing is sent until
 * next_tv submits the adapter's current order through changeSort, and a successful save closes the
 * screen. A confirmed delete calls deleteRoom, whose success reloads the list.
 */
package com.qc.cityfurniture.app.module.room.control.sequence;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;
import com.qc.cityfurniture.app.module.room.control.edit.EditRoomAct;
import com.qc.cityfurniture.app.utils.AuthUtils;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomSequenceAct extends MvpAct<IRoomSequenceView, BaseModel, RoomSequencePresenter> implements IRoomSequenceView {
    @BindView(R.id.rcy)                         RecyclerView rcy;
    @BindView(R.id.defultname_tv)               TextView defultname_tv;
    @BindView(R.id.next_tv)                     View next_tv;
    @BindView(R.id.content_ll)                  View content_ll;
    /**
     * Holds only the non-default rooms, and its list order is what changeSort sends, so the
     * default room never takes part in sorting.
     */
    private MCommAdapter mCommAdapter;
    /**
     * Assigned after the adapter is attached; the handle's touch listener checks it for null
     * before starting a drag.
     */
    private ItemTouchHelper itemTouchHelper;

    @Override
    public int setR_Layout() {
        return R.layout.act_room_control_sequence;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void doBusiness() {
        presenter.getRoomList();
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.room_control_edit_tx1);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        mCommAdapter = new MCommAdapter(getMContext(), new MCommVH.MCommVHInterface<FRoomBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_room_control_sqeuence_list;
            }

            @Override
            public void bindData(Context context, final MCommVH mCommVH, int position, final FRoomBean bean) {
                // The drag handle: touching it starts a drag directly, with no long press needed.
                final View right_iv = mCommVH.getView(R.id.right_iv);
                mCommVH.setText(R.id.roomname_tv, bean.getName());
                // The divider is hidden on the final row only and restored on the others, since
                // holders are recycled.
                if (position == mCommVH.adapter.getBeanList().size() - 1) {
                    mCommVH.setVisible(R.id.line_v, false);
                } else {
                    mCommVH.setVisible(R.id.line_v, true);
                }
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the editor requires checkAuth to pass; otherwise the tap is
                        // ignored.
                        if(!AuthUtils.checkAuth(getMContext(),14,"nc","",true))return;
                        EditRoomAct.openAct(context, bean);
                    }
                });
                right_iv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only ACTION_DOWN starts the drag, so it begins as soon as the handle is
                        // pressed. Returning false leaves the event unconsumed.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (itemTouchHelper != null) {
                                itemTouchHelper.startDrag(mCommVH);
                            }
                        }
                        return false;
                    }
                });
                mCommVH.getView(R.id.del_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the room's is_auth value into the check. The confirmation popup
                        // appears only after the check passes, and the delete request is sent only
                        // from okClick.
                        if(!AuthUtils.checkAuth(getMContext(),16,"",bean.is_auth,true))return;
                        PopupTipWithBtnBottomView.showPopTipViewBottom(context, context.getString(R.string.door_device_detail_tx18_6), context.getString(R.string.comfirm_step), context.getString(R.string.back_cancel), new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                            @Override
                            public void cancleClick() {

                            }

                            @Override
                            public void okClick() {
                                // Sends the room_id; deleteRoom sends nothing when
                                // ToolUtils.isNull holds for it.
                                presenter.deleteRoom(bean.room_id);
                            }

                            @Override
                            public void onDisimss() {

                            }
                        },v);
                    }
                });
            }

            @Override
            public void initViews(Context context, MCommVH commonVH, View rootView) {

            }
        });
        rcy.setAdapter(mCommAdapter);
        // Allows vertical dragging only; the swipe flags are 0, so a swipe gesture never reaches
        // onSwiped.
        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Example: dragging row 0 over row 2 moves the bean at index 0 to index 2 in the
                // adapter's list, which is the list changeSort later reads.
                int fromPosition = viewHolder.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
                mCommAdapter.move(fromPosition, targetPosition);
                // Returning true accepts each step of the move, so the drag can continue past
                // further neighbouring rows.
                return true;
            }

            View view;

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }
        };
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rcy);
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the adapter's current order, including every drag made since loading.
                presenter.changeSort(mCommAdapter.getBeanList());
            }
        });
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        return RoomSequenceAct.this;
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public RoomSequencePresenter initPresenter() {
        return new RoomSequencePresenter();
    }

    @Override
    public void getDataResult(List<FRoomBean> beanList) {
        if (beanList != null) {
            List<FRoomBean> list = new ArrayList<>();
            for (FRoomBean bean : beanList) {
                // Rooms whose is_default is "1" are left out of the list and their name goes to
                // defultname_tv. If several rooms match, the last one's name stays; if none match,
                // the text is left as it was.
                if (!"1".equals(bean.is_default)) {
                    list.add(bean);
                } else {
                    defultname_tv.setText(bean.name);
                }
            }
            // A null beanList (error) keeps the current rows, but the layout pass below still
            // runs.
            mCommAdapter.setData(list);
        }

        // When the content is shorter than the window, push the button down to the bottom of the window
        rcy.post(new Runnable() {
            @Override
            public void run() {
                // Posting to rcy runs this after the list has been laid out, so content_ll's
                // position and height reflect the new rows.
                int[] location = new int[2];
                content_ll.getLocationOnScreen(location);
                float y = location[1];
                float w = content_ll.getHeight();
                int screenH = ResourceUtils.getWindowsHeight(RoomSequenceAct.this);
                // bottom is the space reserved for the button plus 10dp. Example: a 1920px window,
                // a 120px button and 30px for 10dp give bottom 150 and top_m 1770.
                float bottom = next_tv.getHeight() + ResourceUtils.dp2px(getMContext(), 10);
                int top_m = (int) (screenH - bottom);

                // Continuing the example, content at y 200 with height 800 ends at 1000, which is
                // above 1770, so topMargin becomes 770. Otherwise the button gets a fixed 20dp
                // margin.
                if ((y + w) < (screenH - bottom)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Requires next_tv's parent to be a LinearLayout, as the cast accepts
                            // no other LayoutParams.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) next_tv.getLayoutParams();
                            params.topMargin = (int) (top_m - (y + w));
                            next_tv.setLayoutParams(params);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) next_tv.getLayoutParams();
                            params.topMargin = ResourceUtils.dp2px(getMContext(),20);
                            next_tv.setLayoutParams(params);
                        }
                    });
                }


            }
        });
    }

    @Override
    public void changeResult(boolean isSuccess) {
        if (isSuccess) {
            // Only a successful save closes the screen; on failure the dragged order stays on
            // screen and can be submitted again.
            finish();
        }
    }

    @Override
    public void deleteResult(boolean isSuccess) {
        if (isSuccess) {
            // Reloads from the server after a delete, so both the list and the default room text
            // reflect the removal.
            presenter.getRoomList();
        }
    }
}
