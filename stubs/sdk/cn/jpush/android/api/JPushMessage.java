package cn.jpush.android.api;

/**
 * Stand-in for JPush (cn.jpush.android.api): the result of an alias operation.
 */
public class JPushMessage {
    private final String alias;

    public JPushMessage(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
}
