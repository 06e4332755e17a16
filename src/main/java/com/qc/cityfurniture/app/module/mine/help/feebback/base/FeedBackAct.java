/*
 * Runs the feedback form screen, where the user writes a description, picks up to three images,
 * chooses one of four frequency options, enters a phone number and picks the date and time the
 * problem happened. Each text or choice is written straight into the presenter's feedbackReq, and
 * picked images live in the presenter's selectionData, so the activity and FeedBackPresenter share
 * one copy of the form state. Every change calls checkBtnEnable, which shows a tip beside each
 * empty field and enables the submit view only once all four required fields are filled.
 * Submitting hands control to the presenter, which uploads the images, posts the request and then
 * calls commitResult to close the screen.
 */
package com.qc.cityfurniture.app.module.mine.help.feebback.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.timeview.MineTimePickerBuilder;
import com.qc.cityfurniture.app.view.self.timeview.MineTimePickerView;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.ToolUtils;
import framework.mvp1.pics.GlideEngine;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class FeedBackAct extends MvpAct<IFeedBackView, BaseModel, FeedBackPresenter> implements IFeedBackView {
    @BindView(R.id.reason_et)
    EditText reason_et;
    @BindView(R.id.tip1_tv)
    TextView tip1_tv;
    @BindView(R.id.tip2_tv)
    TextView tip2_tv;
    @BindView(R.id.tip3_tv)
    TextView tip3_tv;
    @BindView(R.id.tip4_tv)
    TextView tip4_tv;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.happytime_tv)
    TextView happytime_tv;
    @BindView(R.id.image_rcv)
    RecyclerView image_rcv;
    @BindView(R.id.time_rcv)
    RecyclerView time_rcv;
    /**
     * Held as a plain View because only its enabled state and click listener are used.
     */
    @BindView(R.id.next_tv)
    View next_tv;

    @Override
    public FeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_mine_help_feebback;
    }

    @Override
    public void doReleaseSomething() {
    }

    @Override
    public void doWakeUpBusiness() {
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    /**
     * Lists the picked images plus a trailing null entry that draws as the add-image tile; after a
     * picker result or a deletion its data is rebuilt from presenter.buildShowList.
     */
    private MCommAdapter imageAdapter;
    /**
     * Holds the four fixed frequency labels; the highlighted one is whichever equals
     * presenter.feedbackReq.frequency.
     */
    private MCommAdapter timeAdapter;

    @Override
    public void viewInitialization() {
        setMTitle(R.string.help_feebback_tx0);
        setBackPress();
        // Starts disabled because every required field is empty; from here on, checkBtnEnable is
        // what switches it.
        next_tv.setEnabled(false);
        image_rcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Four columns, which is why the item decoration below works on the adapter position
        // modulo 4.
        time_rcv.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new MCommAdapter<LocalMedia>(this, new MCommVH.MCommVHInterface<LocalMedia>() {
            @Override
            public int setLayout() {
                return R.layout.item_feedback_img_list;
            }

            @Override
            public void initViews(Context context, MCommVH vh, View mineVHView) {
            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, int position, LocalMedia path) {
                ImageView img_iv = (ImageView) mCommVH.getView(R.id.img_iv);
                View del_iv = mCommVH.getView(R.id.del_iv);
                img_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A null item is the add tile, so it gets the placeholder image, no delete button,
                // and a click that opens the picker.
                if (path == null) {
                    img_iv.setImageResource(R.mipmap.ic_select_pic_1);
                    del_iv.setVisibility(View.GONE);
                    mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The current selectionData is passed in so earlier picks come back
                            // preselected, and the cap of 3 matches buildShowList; the result
                            // returns to onActivityResult under request code 188.
                            PictureSelector.create(FeedBackAct.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .selectionMode(2)
                                    .maxSelectNum(3)
                                    .selectionData(presenter.selectionData)
                                    .isCamera(true)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .forResult(188);
                        }
                    });
                } else {
                    GlideUtils.loadImageDefult(context, path.getPath(), img_iv);
                    del_iv.setVisibility(View.VISIBLE);
                    // Holders are reused, so the picker listener a holder may have had as the add
                    // tile must be cleared, or tapping a real image would reopen the picker.
                    mCommVH.itemView.setOnClickListener(null);
                    del_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list is rebuilt rather than one row removed, so the add tile
                            // reappears once fewer than three remain; with [a, b, c] shown,
                            // deleting b gives [a, c, null].
                            presenter.selectionData.remove(path);
                            mCommVH.adapter.setData(presenter.buildShowList());
                        }
                    });
                }
            }
        });
        image_rcv.setAdapter(imageAdapter);
        imageAdapter.addOneData(null);
        timeAdapter = new MCommAdapter<String>(this, new MCommVH.MCommVHInterface<String>() {
            @Override
            public int setLayout() {
                return R.layout.item_feedback_selecttime_list;
            }

            @Override
            public void initViews(Context context, MCommVH vh, View mineVHView) {

            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, int position, String time) {
                TextView name_tv = (TextView) mCommVH.getView(R.id.name_tv);
                name_tv.setText(time);
                // Selection is recomputed on every bind, so the notifyDataSetChanged below clears
                // the old highlight and marks only the new one.
                if (time.equals(presenter.feedbackReq.frequency)) {
                    name_tv.setSelected(true);
                } else {
                    name_tv.setSelected(false);
                }
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only one frequency is held; tapping another label replaces it.
                        presenter.feedbackReq.frequency = time;
                        mCommVH.adapter.notifyDataSetChanged();
                        checkBtnEnable();
                    }
                });
            }
        });
        timeAdapter.setData(Arrays.asList(getString(R.string.help_feebback_time_1)
                , getString(R.string.help_feebback_time_2)
                , getString(R.string.help_feebback_time_3)
                , getString(R.string.help_feebback_time_4)));
        time_rcv.setAdapter(timeAdapter);
        time_rcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Column index in the 4-wide grid; for example position 5 gives 5 % 4 = 1, so it
                // gets a 6dp left gap, while column 0 gets none and stays flush.
                int pos = parent.getChildAdapterPosition(view) % 4;
                if (pos == 1) {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 6);
                } else if (pos == 2) {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 6);
                } else if (pos == 3) {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 6);
                }
            }
        });
        // ptimeView is assigned further down in this method, before any click can arrive, so it is
        // set by the time this runs.
        happytime_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ptimeView.show();
            }
        });
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The range passed to setRangDate runs from December 31 one thousand years back to today;
        // set(year, month, day) changes only date fields, so the end keeps the current time of
        // day.
        startDate.set(startDate.get(Calendar.YEAR) - 1000, Calendar.DECEMBER, 31);
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        ptimeView = new MineTimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The same formatted string is shown and stored in question_time, so
                // checkBtnEnable and the request see identical values.
                happytime_tv.setText(ToolUtils.timestamp2String(date.getTime(), "yyyy-MM-dd HH:mm"));
                presenter.feedbackReq.question_time = happytime_tv.getText().toString();
                checkBtnEnable();
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setContentTextSize(16)
                .setTitleText("日期和时间")
                .setTextColorCenter(0xffe0b03c)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(0xff000000)
                .setSubmitColor(0xffe0b03c)
                .setCancelColor(0xff000000)
                .setRangDate(startDate, endDate)
                .setDate(null)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .build();
        //底部弹出
        Window window1 = ptimeView.getDialog().getWindow();
        // The picker dialog is pinned to the bottom, stretched to full width, sized to its content
        // and given a light 0.2 dim behind it.
        window1.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window1.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = (float) 0.2;
        window1.setAttributes(lp);
        // Applies the slide style to the same window, after its layout parameters are set.
        ptimeView.getDialog().getWindow().setWindowAnimations(R.style.BottomAnimStyle);

        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter decides whether images must be uploaded before the feedback itself
                // is posted.
                presenter.uploadimg();
            }
        });

        reason_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored trimmed on every edit, so the request always holds the latest text.
                presenter.feedbackReq.content = editable.toString().trim();
                checkBtnEnable();
            }
        });
        phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same pattern as the description: each edit overwrites phone, then the button
                // state is rechecked.
                presenter.feedbackReq.phone = editable.toString().trim();
                checkBtnEnable();
            }
        });
    }

    private MineTimePickerView ptimeView;

    /**
     * Recomputes all hints and the button from current state; the description, phone and time are
     * read from the views, while the frequency is read from feedbackReq because it has no text
     * field.
     */
    public void checkBtnEnable() {
        if (reason_et.getText().toString().length() > 0) {
            tip1_tv.setVisibility(View.GONE);
        } else {
            tip1_tv.setVisibility(View.VISIBLE);
        }
        if (!ToolUtils.isNull(presenter.feedbackReq.frequency)) {
            tip2_tv.setVisibility(View.GONE);
        } else {
            tip2_tv.setVisibility(View.VISIBLE);
        }
        if (!ToolUtils.isNull(phone_et.getText().toString())) {
            tip3_tv.setVisibility(View.GONE);
        } else {
            tip3_tv.setVisibility(View.VISIBLE);
        }
        if (!ToolUtils.isNull(happytime_tv.getText().toString())) {
            tip4_tv.setVisibility(View.GONE);
        } else {
            tip4_tv.setVisibility(View.VISIBLE);
        }
        // All four checks must pass together; for example, filling everything but the time leaves
        // tip4_tv shown and the button disabled.
        if (reason_et.getText().toString().length() > 0
                && !ToolUtils.isNull(presenter.feedbackReq.frequency)
                && !ToolUtils.isNull(phone_et.getText().toString())
                && !ToolUtils.isNull(happytime_tv.getText().toString())) {
            next_tv.setEnabled(true);
        } else {
            next_tv.setEnabled(false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches the code given to the picker; other codes and cancelled results leave the
        // selection untouched.
        if (requestCode == 188) {
            if (resultCode == RESULT_OK) {
                // 图片选择结果回调
                presenter.selectionData = PictureSelector.obtainMultipleResult(data);
                // The picker was seeded with the previous selection, so its result is the complete
                // new set and replaces selectionData before the strip is rebuilt.
                imageAdapter.setData(presenter.buildShowList());
            }
        }
    }

    @Override
    public void doBusiness() {
    }

    /**
     * Called by the presenter only after the feedback request succeeds, closing the screen.
     */
    @Override
    public void commitResult() {
        finish();
    }
}
