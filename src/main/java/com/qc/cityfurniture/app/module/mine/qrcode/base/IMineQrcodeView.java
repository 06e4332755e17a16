/*
 * View contract the presenter uses to hand the fetched QR code value back.
 */
package com.qc.cityfurniture.app.module.mine.qrcode.base;

import framework.mvp1.base.f.BaseView;

public interface IMineQrcodeView extends BaseView {

    void getCodeResult(String code);
}
