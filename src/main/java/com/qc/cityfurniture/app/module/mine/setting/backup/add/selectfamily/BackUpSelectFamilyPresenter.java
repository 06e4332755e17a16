/*
 * Loads the backup family list for the select-family screen and holds the family the user has
 * picked.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.selectfamily;

import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpFamilyBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.net.RES_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

import java.util.List;

public class BackUpSelectFamilyPresenter extends BasePresent<IBackUpSelectFamilyView, BaseModel> {

    public void getList() {
        // doMap unwraps the response to its rows; the view gets those rows on success and null on
        // error, which it turns into the empty state.
        doCommRequest(new REQ_Factory.GET_BACKUP_FAMILY_LIST_REQ(), false, true, new DoCommRequestInterface<RES_Factory.GET_BACKUP_FAMILY_LIST_RES, List<BackUpFamilyBean>>() {
            @Override
            public void doStart() {

            }

            @Override
            public List<BackUpFamilyBean> doMap(RES_Factory.GET_BACKUP_FAMILY_LIST_RES backupFamilyListRes) {
                return backupFamilyListRes.rows;
            }

            @Override
            public void onSuccess(List<BackUpFamilyBean> result) throws Exception {
                view().getResult(result);
            }

            @Override
            public void onError(Throwable e) {
                view().getResult(null);
            }
        });
    }

    /**
     * Written by a row tap in the activity and read by its row binder and next-step button; it
     * stays null until a row is tapped.
     */
    public BackUpFamilyBean selectBean;
}
