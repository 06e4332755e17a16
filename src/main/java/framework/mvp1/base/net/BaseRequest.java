package framework.mvp1.base.net;

import framework.mvp1.base.bean.BaseBean;

import java.util.List;

/**
 * 所有请求的父类：子类的 public 字段即请求参数（见 AnnReqPara），类上用 AnnBaseReq 标注接口
 */
public class BaseRequest extends BaseBean {
    /**
     * multipart 上传的文件（不作为普通参数）
     */
    public List<BaseMulitRequest> baseMulitRequests;
}
