/*
 * Fetches the user's QR code from the server and passes it to the view. getMineQRCode sends
 * GET_MINE_QRCODE_REQ through doCommRequest. doMap turns the raw response into the qr_code string,
 * which onSuccess then gives to getCodeResult. doStart and onError do nothing.
 */
package com.qc.cityfurniture.app.module.mine.qrcode.base;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class MineQrcodePresenter extends BasePresent<IMineQrcodeView, IMineQrcodeModel> {

    public void getMineQRCode() {

        doCommRequest(new REQ_Factory.GET_MINE_QRCODE_REQ(), true, true, new DoCommRequestInterface<BaseResponse, String>() {

            @Override
            public String doMap(BaseResponse baseResponse) {
                // datas is parsed as a JSON object and only its qr_code field is read; if that key
                // is absent, getString yields null and null reaches getCodeResult.
                JSONObject jsonObject = JSONObject.parseObject(baseResponse.datas);
                String qr_code = jsonObject.getString("qr_code");
                return qr_code;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(String code) throws Exception {
                view().getCodeResult(code);
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

}
