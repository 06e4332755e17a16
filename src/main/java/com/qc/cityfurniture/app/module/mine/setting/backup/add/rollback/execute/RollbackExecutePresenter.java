/*
 * Holds the backup and the family chosen earlier, both set by RollbackExecuteAct, and sends one
 * rollback request carrying their two ids. A successful response is reported to the view as
 * rollbackResult(true). A failed request calls nothing on the view.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.rollback.execute;

import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpBean;
import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpFamilyBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class RollbackExecutePresenter extends BasePresent<IRollbackExecuteView, BaseModel> {

    BackUpBean backUpBean;
    BackUpFamilyBean familyBean;

    //执行恢复操作
    public void doRollBack() {
        // With either bean missing, no request goes out and the screen stays at 100%.
        if (backUpBean == null) return;
        if (familyBean == null) return;

        REQ_Factory.POST_BACKUP_ROLLBACK_REQ req = new REQ_Factory.POST_BACKUP_ROLLBACK_REQ();
        req.family_id = familyBean.family_id;
        req.backup_id = backUpBean.backup_id;
        // The response type and the mapped type are both BaseResponse, so doMap can hand the
        // response straight to onSuccess.
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse res) throws Exception {
                // Shows the server's msg text before the view opens the success popup.
                T(res.msg);

                view().rollbackResult(true);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }


        });

    }


}
