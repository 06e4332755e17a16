package framework.mvp1.base.f;

/**
 * 空的 Model 标记接口
 */
public interface BaseModel {
}
