/*
 * Loads the list of backup families and keeps the screen's state: the backup being restored and
 * the family the user selected. getList sends one request with no parameters, pulls rows out of
 * the response and hands them to the view. On error it hands over null instead.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.rollback.select;

import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpBean;
import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpFamilyBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.net.RES_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

import java.util.List;

public class RollbackSelectPresenter extends BasePresent<IRollBackSelectView, BaseModel> {
    /**
     * Set by RollbackSelectAct from its intent and later passed on to RollbackConfirmAct.
     */
    public BackUpBean backUpBean;
    /**
     * Null until a row is tapped. It is kept across list reloads.
     */
    public BackUpFamilyBean selectBean;

    //获取备份的家庭列表
    public void getList() {
        doCommRequest(new REQ_Factory.GET_BACKUP_FAMILY_LIST_REQ(), false, true, new DoCommRequestInterface<RES_Factory.GET_BACKUP_FAMILY_LIST_RES, List<BackUpFamilyBean>>() {
            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(List<BackUpFamilyBean> s) throws Exception {
                view().getResult(s);
            }

            @Override
            public void onError(Throwable e) {
                // Reporting null still lets the view end its refresh and show the empty state.
                view().getResult(null);
            }

            @Override
            public List<BackUpFamilyBean> doMap(RES_Factory.GET_BACKUP_FAMILY_LIST_RES res) {
                // rows may itself be null, and the view turns that into an empty list.
                return res.rows;
            }
        });
    }


}
