/*
 * Enumerates preference keys and coded values, each pairing a short key string with a Chinese
 * description: environment host keys, an app group key, a gender type, and lock status codes from
 * "0" to "9". Callers read the key through getName, which falls back to the constant's own name
 * when no key string was given.
 */
package com.vallalix.ujk.preference;

public enum GlobalEnum {
    base_url_host("host","环境key"),
    base_url_host_formal("formal","生产环境"),
    base_url_host_formal_ssl("formal_ssl","生产环境SSL"),
    base_url_host_develop("develop","开发环境"),
    base_url_host_my_develop("my_develop","本地开发环境"),
    base_url_host_test("test","测试环境"), // 测试服

    app_group_name("ujk","U家康"),
    TYPE_GENDER("gender","性别"),
    LOCKSTATUS_NORMAL("0","正常使用"),
    LOCKSTATUS_FIXED_TIME_POINT("1","固定的年月日锁定"),
    LOCKSTATUS_TIME_LONG("2","固定时长锁定 单位为分钟"),
    LOCKSTATUS_OFFLINE_LOCK("3","多长时间不连接app锁定 单位为分钟"),
    LOCKSTATUS_LOCKED("9","已锁定"),
    /**
     * Built with the no-argument constructor, so name and desc stay null and getName returns
     * "LAST_USE_DEVICE_ADDRESS".
     */
    LAST_USE_DEVICE_ADDRESS();

    private String name;
    private String desc;

    private GlobalEnum() {

    }

    private GlobalEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }
    public String getDesc() {
        return desc;
    }

    /**
     * Each enum constant is one shared instance, so setDesc and setName change the value every
     * caller sees for the rest of the process.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        if (name != null && !name.isEmpty()) {
            return name;
        } else {
            return name();
        }
    }

    public void setName(String name) {
        this.name = name;
    }
}
