/*
 * Holds the state the add-card screen shares with its activity and sends an enrolled card to the
 * server. The activity fills in the device bean, the card kind and the chosen start and end dates.
 * Once the lock has enrolled a card, addKeyCard posts the card's number, name, times and add type
 * for that lock. It then reports the outcome through the view's addResult.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.add.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.Date;

public class DoorLockAddKeyCardPresenter extends BasePresent<IDoorLockAddKeyCardView, BaseModel> {
    DoorLockDeviceBean doorLockDeviceBean;
    int codeType;
    Date startDate;
    Date endDate;
    public void addKeyCard(String cardnum,String cardname,long startDate,long endDate,String cardType){

        REQ_Factory.POST_DOORLOCK_ADD_KEYCARD_REQ req=new REQ_Factory.POST_DOORLOCK_ADD_KEYCARD_REQ();
        req.lockId=doorLockDeviceBean.lockId;
        req.cardNumber=cardnum;
        req.cardName=cardname;
        // Times travel as strings of epoch milliseconds, so a permanent card sends "0" for both.
        req.startDate=startDate+"";
        req.endDate=endDate+"";
        req.addType=cardType;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, String>() {
            @Override
            public String doMap(BaseResponse response) {
                // Only the server's message is kept. onSuccess shows it before telling the view to
                // close.
                return response.msg;
            }

            @Override
            public void onSuccess(String o) throws Exception {

                T(o);
                view().addResult(true);
            }

            @Override
            public void onError(Throwable e) {
                view().addResult(false);
            }

            @Override
            public void doStart() {

            }
        });

    }


}
