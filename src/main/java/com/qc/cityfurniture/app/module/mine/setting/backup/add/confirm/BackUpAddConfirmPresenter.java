/*
 * Sends the add-backup request for the family id that BackUpAddConfirmAct stores in family_id.
 * doMap passes the response through unchanged. onSuccess shows the response message and reports
 * success to the view. doStart and onError do nothing.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.confirm;

import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class BackUpAddConfirmPresenter extends BasePresent<IBackUpAddConfirmView, BaseModel> {

    /**
     * Public so the activity can assign it directly before doBackUpComfrim is called.
     */
    public String family_id;

    public void doBackUpComfrim() {

        REQ_Factory.POST_ADD_BACKUP_REQ req = new REQ_Factory.POST_ADD_BACKUP_REQ();
        req.family_id = family_id;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                T(baseResponse.msg);
                // The view only ever receives true from this presenter.
                view().backupResult(true);
            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
