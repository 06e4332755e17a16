/*
 * Sends the server requests for one lock fingerprint's detail screen: deleting its record and
 * renaming it. Both requests take lockId from the lock bean and fingerprintId from the fingerprint
 * bean, which the activity assigns before any call. Each request reports its outcome through the
 * view interface.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.detail.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.bean.DoorLockKeyFingerprintBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class DoorLockKeyFingerprintDetailPresenter  extends BasePresent<IDoorLockKeyFingerprintDetailView, BaseModel> {
    /**
     * The activity sets both beans from its launch intent and shares them. Its edit-event handler
     * also writes new dates and the schedule into keyFingerprintBean.
     */
    public DoorLockDeviceBean doorLockDeviceBean;
    public DoorLockKeyFingerprintBean keyFingerprintBean;
    
    /**
     * 删除指纹
     */
    public void deleteKey(String delete_type) {
        if (null == keyFingerprintBean || doorLockDeviceBean == null) {
            return;
        }
        
        REQ_Factory.POST_DOORLOCK_DELETE_KEYFINGERPRINT_REQ req = new REQ_Factory.POST_DOORLOCK_DELETE_KEYFINGERPRINT_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        req.fingerprintId = keyFingerprintBean.fingerprintId;
        req.deleteType = delete_type;
        
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, String>() {
            @Override
            public void doStart() {
            
            }
            
            @Override
            public String doMap(BaseResponse response) {
                // The server's message becomes the result and is shown as a toast before the view
                // closes.
                return response.msg;
            }
            
            @Override
            public void onSuccess(String result) throws Exception {
                T(result);
                
                view().deleteResult(true);
                
            }
            
            @Override
            public void onError(Throwable e) {
                // The view is told the delete failed, so the detail screen stays open.
                view().deleteResult(false);
            }
        });
        
    }
    
    /**
     * Unlike deleteKey this has no null check. It relies on doBusiness having set both beans,
     * which happens before the rename row gets its listener.
     */
    public void reNameKey(String name) {
        REQ_Factory.POST_DOORLOCK_EDIT_KEYFINGEPRINT_NAME_REQ req = new REQ_Factory.POST_DOORLOCK_EDIT_KEYFINGEPRINT_NAME_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        req.fingerprintId = keyFingerprintBean.fingerprintId;
        req.fingerprintName = name;
        
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            
            @Override
            public void doStart() {
            
            }
            
            @Override
            public BaseResponse doMap(BaseResponse response) {
                return response;
            }
            
            @Override
            public void onSuccess(BaseResponse result) throws Exception {
                
                T("修改成功");
                
                // The new name is written into the bean only after the server accepts it, so a
                // failed rename leaves the shown name unchanged.
                keyFingerprintBean.fingerprintName = name;
                
                view().reNameResult(true);
            }
            
            @Override
            public void onError(Throwable e) {
                view().reNameResult(false);
            }
        });
        
    }
    
    
}
