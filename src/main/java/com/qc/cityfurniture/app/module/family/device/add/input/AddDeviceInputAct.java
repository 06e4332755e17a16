/*
 * Asks the user for a serial-number text and returns it to the calling activity as the "result"
 * extra with RESULT_OK. The caller opens it for a result under INPUT_SN_REQ. The "type" extra
 * picks the input hint, and the bean supplies the device name for the title. Next is enabled only
 * while the field holds text. If the bean is missing, the screen closes without setting a result.
 */
package com.qc.cityfurniture.app.module.family.device.add.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;

import framework.mvp1.base.f.MvpAct;

public class AddDeviceInputAct extends MvpAct<IAddDeviceInputView, IAddDeviceInputModel, AddDeviceInputPresenter> implements IAddDeviceInputView {
    /**
     * Request code that callers check in onActivityResult to recognise this screen's reply.
     */
    public static final int INPUT_SN_REQ = 0x441;
    public static void openAct(Activity context, AddSulBean sulBean){
        // Defaults type to 0, which selects the standard hint.
        openAct(context,sulBean,0);
    }

    public static void openAct(Activity context, AddSulBean sulBean,int type) {
        Intent intent = new Intent(context, AddDeviceInputAct.class);
        intent.putExtra("addSulBean", sulBean);
        intent.putExtra("type",type);
        // Needs an Activity rather than a Context because startActivityForResult belongs to
        // Activity.
        context.startActivityForResult(intent,INPUT_SN_REQ);
    }

    @BindView(R.id.next_tv)
    TextView next_tv;

    @BindView(R.id.sn_et)
    EditText sn_et;

    @Override
    public AddDeviceInputPresenter initPresenter() {
        return new AddDeviceInputPresenter();
    }

    @Override
    public void baseInitialization() {
        //沉浸式状态栏
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        // Stays disabled until the text watcher sees input.
        next_tv.setEnabled(false);
    }

    @Override
    public void doWakeUpBusiness() {
    }

    @Override
    public void doBusiness() {
        presenter.sulBean = (AddSulBean) getIntent().getSerializableExtra("addSulBean");
        if (presenter.sulBean == null){
            finish();
            return;
        }
        type = getIntent().getIntExtra("type",0);
        // A type of 1 shows the alternative hint; 0 or any other value shows the standard one.
        sn_et.setHint(type == 1?R.string.add_device_search_tx5_1:R.string.add_device_search_tx5);
        setMTitle(getString(R.string.add_device_search_tx6,presenter.sulBean.aimDevice.name));
        sn_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any character, a lone space included, enables next; only an empty field disables
                // it.
                if (editable.toString().length() > 0){
                    next_tv.setEnabled(true);
                }else{
                    next_tv.setEnabled(false);
                }
            }
        });
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("result",sn_et.getText().toString());
                // setResult comes before finish so the caller receives the entered text under
                // INPUT_SN_REQ.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_add_device_input;
    }

    @Override
    public void doReleaseSomething() {

    }


    /**
     * Holds the hint mode read from the intent in doBusiness.
     */
    int type;

    @Override
    public Context getMContext() {
        return this;
    }
}
