/*
 * Two contact channels, each carrying a lowercase string key (the JSON field and `channel` value).
 */
package cn.dradarex.aipassport.data;

import static cn.dradarex.aipassport.core.TrKt.tr;

public enum Channel {
    PHONE("phone"),
    EMAIL("email");

    public final String key;

    Channel(String key) {
        this.key = key;
    }

    public String getLabel() {
        return this == PHONE ? tr("手机号", "Mobile number") : tr("邮箱", "Email");
    }
}
