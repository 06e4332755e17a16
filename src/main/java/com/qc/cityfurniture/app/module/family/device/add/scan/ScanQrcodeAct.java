/*
 * Hosts a zxing CaptureFragment as a QR scanner that hands the decoded text back to whichever
 * activity started it. openAct starts it for a result under SCAN_QERCODE_REQ with a "type" extra,
 * which viewInitialization reads to pick the hint text. The fragment's analyze callback then
 * either sets RESULT_OK with the text in the "result" extra or sets RESULT_CANCELED, and finishes
 * the screen in both cases.
 */
package com.qc.cityfurniture.app.module.family.device.add.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import framework.mvp1.base.f.BaseAct;
import framework.mvp1.base.util.StatusBarUtils;

public class ScanQrcodeAct extends BaseAct
{
    /**
     * Request code the caller matches in onActivityResult to recognise the scanner's reply.
     */
    public static final int SCAN_QERCODE_REQ=1088;
    public static void openAct(Activity activity){
        // Defaults the type to 0, which selects the add-device hint.
        openAct(activity,0);
    }
    public static void openAct(Activity activity,int type){
        Intent intent = new Intent(activity, ScanQrcodeAct.class);
        intent.putExtra("type",type);
        activity.startActivityForResult(intent,SCAN_QERCODE_REQ);
    }

    @BindView(R.id.desc_tv)
    TextView desc_tv;
    @Override
    public int setR_Layout()
    {
        return R.layout.act_add_device_scan;
    }

    @Override
    public void baseInitialization()
    {
        StatusBarUtils.setImmersiveStatusBar(false, Color.WHITE,this);
    }

    @Override
    public void viewInitialization()
    {
        setBackPress();
        // Reads -1 when the extra is absent, so the hint is left empty; only 0 and 1 have text.
        int type=getIntent().getIntExtra("type",-1);
        if(type==0){//添加设备
            desc_tv.setText(getString(R.string.scan_code_tx2));
        }else if(type==1){//添加网关添加子设备
            desc_tv.setText(getString(R.string.scan_code_tx3));
        }else{
            desc_tv.setText("");
        }

        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.view_qrcode_camera);
        // Each outcome finishes the scanner, so one scan attempt gives exactly one result to the
        // caller.
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback()
        {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result)
            {
                Intent intent=new Intent();
                intent.putExtra("result",result);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }

            @Override
            public void onAnalyzeFailed()
            {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        // Uses replace rather than add, so the container holds only this scanner fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    public void doBusiness()
    {

    }

    @Override
    public void doWakeUpBusiness()
    {

    }

    @Override
    public void doReleaseSomething()
    {

    }



}
