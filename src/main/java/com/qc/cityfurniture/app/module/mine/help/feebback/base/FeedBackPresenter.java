/*
 * Holds the feedback form's request and its picked images for FeedBackAct, and sends them.
 * uploadimg is the entry point: with no images it posts at once, otherwise a Handler loop uploads
 * the images one at a time and joins the returned URLs into feedbackReq.img before the feedback
 * request is posted. buildShowList turns selectionData into the rows for the activity's image
 * strip.
 */
package com.qc.cityfurniture.app.module.mine.help.feebback.base;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseMulitRequest;
import framework.mvp1.base.net.BaseResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedBackPresenter extends BasePresent<IFeedBackView, BaseModel> {

    /**
     * Filled directly by the activity's listeners (content, phone, frequency, question_time),
     * while img is filled here during upload.
     */
    public REQ_Factory.POST_COMMIT_FEEDBACK_REQ feedbackReq = new REQ_Factory.POST_COMMIT_FEEDBACK_REQ();

    /**
     * Replaced wholesale by the activity on each picker result and shrunk in place by delete taps.
     */
    public List<LocalMedia> selectionData = new ArrayList<LocalMedia>();


    /**
     * Caps the shown images at three and adds a null add-tile only when fewer than three are
     * picked; 2 picks give [a, b, null], 3 picks give [a, b, c].
     */
    public List<LocalMedia> buildShowList() {
        List<LocalMedia> list = new ArrayList<>();
        for (LocalMedia m : selectionData) {
            if (list.size() < 3) {
                list.add(m);
            }
        }
        if (list.size() <= 2) {
            list.add(null);
        }
        return list;
    }

    public void uploadimg() {
        // With no images, the upload loop is skipped and the request is posted with whatever img
        // already holds.
        if (selectionData.size() > 0) {
            uploadImageHandle.sendEmptyMessage(0);
        } else {
            commit();
        }
    }

    /**
     * Index of the next image to upload; only message 0 resets it.
     */
    int uploadpos = 0;
    // Uploads the selected images one after another (message 0 starts, 1 continues), then commits the feedback
    public Handler uploadImageHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // Message 0 starts over, clearing img so a repeated submit does not append to URLs
                // from an earlier attempt; any other message continues from uploadpos.
                if (msg.what == 0) {
                    feedbackReq.img = "";
                    uploadpos = 0;
                }
                // Once every image has been handled, the loop ends by posting the feedback.
                if (uploadpos < selectionData.size()) {
                    Log.i("Rx", uploadpos + ";;;");
                    LocalMedia data = selectionData.get(uploadpos);
                    File f = new File(data.getRealPath());
                    // A missing file is skipped without a request, and the loop moves to the next
                    // index.
                    if (f.exists()) {
                        REQ_Factory.POST_UPLOAD_IMG_REQ req = new REQ_Factory.POST_UPLOAD_IMG_REQ();
                        req.type = "1";
                        req.baseMulitRequests = new ArrayList<>();
                        req.baseMulitRequests.add(new BaseMulitRequest("img", f, "image/*"));
                        doCommRequest(req, true, true, new BasePresent.DoCommRequestInterface<BaseResponse, String>() {
                            @Override
                            public String doMap(BaseResponse baseResponse) {
                                // The upload response's datas is parsed as JSON, and its url field
                                // becomes the value passed to onSuccess.
                                JSONObject obj = JSONObject.parseObject(baseResponse.datas);
                                return obj.getString("url");
                            }

                            @Override
                            public void doStart() {

                            }

                            @Override
                            public void onSuccess(String url) throws Exception {
                                // URLs are joined with semicolons: the first gives "u1", the
                                // second "u1;u2".
                                if (feedbackReq.img.length() > 0) {
                                    feedbackReq.img += ";";
                                }
                                feedbackReq.img += url;
                                uploadpos++;
                                uploadImageHandle.sendEmptyMessage(1);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed upload drops that image; the feedback is still sent
                                // with the URLs gathered so far.
                                uploadpos++;
                                uploadImageHandle.sendEmptyMessage(1);
                            }
                        });
                    } else {
                        uploadpos++;
                        uploadImageHandle.sendEmptyMessage(1);
                    }
                } else {
                    commit();
                }
            } catch (Exception ex) {
                // Any exception in a step posts the feedback at once, leaving the remaining images
                // unuploaded.
                commit();

            }
            return false;
        }
    });

    /**
     * Posts feedbackReq; on success it passes res.msg to T and calls commitResult, while onError
     * does nothing, so the screen stays open.
     */
    public void commit() {
        doCommRequest(feedbackReq, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse res) throws Exception {
                T(res.msg);
                view().commitResult();
            }

            @Override
            public BaseResponse doMap(BaseResponse mainRes) {
                return mainRes;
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
