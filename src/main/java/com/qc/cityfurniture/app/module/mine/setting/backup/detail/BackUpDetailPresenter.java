/*
 * Sends rename and delete requests for the backup held in backUpBean and reports the results to
 * the detail view. The activity must set backUpBean before either method runs, since both read its
 * backup_id.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.detail;

import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class BackUpDetailPresenter extends BasePresent<IBackUpDetailView, BaseModel> {
    BackUpBean backUpBean;

    public void reName(String name){
        REQ_Factory.POST_EDIT_BACKUP_NAME_REQ req=new REQ_Factory.POST_EDIT_BACKUP_NAME_REQ();
        req.backup_id=backUpBean.backup_id;
        req.name=name;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse base_res) {
                return base_res;
            }

            @Override
            public void onSuccess(BaseResponse base_res) throws Exception {
                T(base_res.msg);
                // The local bean takes the new name only after the server accepts it, so
                // editResult(true) redraws the confirmed value. The response message is shown
                // before that.
                backUpBean.name=req.name;
                view().editResult(true);

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    /**
     * Deletes the held backup by its id. On success it shows the response message and tells the
     * view to close.
     */
    public void deleteBackUp(){
        REQ_Factory.POST_DELETE_BACKUP_REQ req=new REQ_Factory.POST_DELETE_BACKUP_REQ();
        req.backup_id=backUpBean.backup_id;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse base_res) {
                return base_res;
            }

            @Override
            public void onSuccess(BaseResponse base_res) throws Exception {
                T(base_res.msg);
                view().deleteResult(true);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
