/*
 * Sends the two requests behind account cancellation: one for an SMS code to the stored phone, one
 * to cancel using the code the user typed. Both go through doCommRequest with the same two flags
 * and pass the response through unchanged in doMap. Outcomes go to the view through getCodeSuccess
 * and cacnleResult.
 */
package com.qc.cityfurniture.app.module.mine.cancle;

import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class CancleAccountPresenter extends BasePresent<ICancleAccountView, BaseModel> {

    /**
     * Set by CancleAccountAct.doBusiness; it stays null until then.
     */
    String phone;

    public void getSmSCode() {
        doCommRequest(new REQ_Factory.POST_SEND_LOGINCODE_REQ(phone), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse result) throws Exception {
                T(result.msg);
                view().getCodeSuccess(phone);
            }

            // On failure the countdown helper never gets requestSuccess.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public BaseResponse doMap(BaseResponse originData) {
                return originData;
            }
        });
    }


    /**
     * code is passed on as received; blank values are not filtered here.
     */
    public void doCancleAccount(String code){
        doCommRequest(new REQ_Factory.POST_CANCLE_ACCOUNT_REQ(code), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse result) throws Exception {
                T(result.msg);
                view().cacnleResult(true);
            }

            @Override
            public void onError(Throwable throwable) {
                // Every error, of any kind, is reported as false.
                view().cacnleResult(false);
            }

            @Override
            public BaseResponse doMap(BaseResponse originData) {
                return originData;
            }


        });
    }

}
