/*
 * Keeps one list request whose page number moves with refresh and load-more, and hands each page
 * to the list view.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.list;

import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.net.RES_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

import java.util.List;

public class BackUpListPresenter extends BasePresent<IBackUpListView, BaseModel> {
    REQ_Factory.GET_BACKUP_LIST_REQ req;
    public BackUpListPresenter(){
        req=new REQ_Factory.GET_BACKUP_LIST_REQ();
    }
    /**
     * Refresh resets to page 1 with a page size of 10, and load-more advances the page before
     * sending.
     */
    public void getList(boolean isRefresh){
        if(isRefresh){
            req.now_page=1;
            req.page_size=10;
        }else {
            req.now_page+=1;
        }
        doCommRequest(req, false, true, new DoCommRequestInterface<RES_Factory.GET_BACKUP_LIST_RES,List<BackUpBean>>() {
            @Override
            public void doStart() {

            }

            @Override
            public List<BackUpBean> doMap(RES_Factory.GET_BACKUP_LIST_RES get_backup_list_res) {
                return get_backup_list_res.rows;
            }

            @Override
            public void onSuccess(List<BackUpBean> backUpBeans) throws Exception {
                if(backUpBeans.size()==0){
                    // An empty or failed page rolls the counter back, so the next load-more asks
                    // for the same page again. For example, after page 3 comes back empty,
                    // now_page returns to 2 and the next call requests page 3.
                    req.now_page-=1;
                }
                // isRefresh tells the view whether to replace or append.
                view().getDataResult(isRefresh,backUpBeans);
            }

            @Override
            public void onError(Throwable e) {
                req.now_page-=1;
                view().getDataResult(isRefresh,null);
            }
        });
    }

}
