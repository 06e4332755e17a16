package framework.mvp1.base.bean;

/**
 * 名称-值 对
 */
public class ValueBean extends BaseBean {
    public String name;
    public String value;

    public ValueBean() {
    }

    public ValueBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /** Lists, menus and wheels show a ValueBean by its name. */
    @Override
    public String toString() {
        return name;
    }
}
