/*
 * Defines a fixed set of constants, each pairing a string value (getName) with Chinese display
 * text (getDesc), grouped by prefix into sharing platforms, environment keys, chat session keys,
 * status codes, order and payment types, protocol keys and device lock codes. Lookups go through
 * getName, which falls back to the constant's own identifier when no value was given. Because enum
 * constants are process-wide singletons, the setters change the value every caller sees from then
 * on. A nested enum, zbar_enum, maps five kinds to handler names.
 */
package com.ixbelor.shanshanpendi.preference;

public enum GlobalEnum {
    share_platform_WechatMoments("WechatMoments", "微信朋友圈"),
    share_platform_TencentWeibo("TencentWeibo", "腾讯微博"),
    share_platform_Wechat("Wechat", "微信好友"),
    share_platform_QZone("QZone", "QQ空间"),
    share_platform_QQ("QQ", "QQ"),
    share_platform_WechatFavorite("WechatFavorite", "微信收藏"),

    base_url_host("host", "环境key"),
    base_url_host_formal("formal", "生产环境"),
    base_url_host_formal_ssl("formal_ssl", "生产环境SSL"),
    base_url_host_develop("develop", "开发环境"),
    base_url_host_my_develop("my_develop", "本地开发环境"),
    base_url_host_test("test", "测试环境"),
    chat_session_id("business_id", "会议ID"),
    chat_session_type("chat_session_type", "会议类型"),
    chat_session_type_visit("chat_session_type_visit", "会议类型-咨询"),
    chat_session_type_group_talk("chat_session_type_group_talk", "会议类型-群聊"),
    chat_session_type_lecture("chat_session_type_lecture", "会议类型-直播"),
    chat_session_category_id("visit_studio_id", "业务类别ID"),
    chat_session_at_some("chat_session_at_some", "@某人，json数组对象"),
    chat_session_at_some_user_id("user_id", "@某人ID"),
    chat_session_at_some_user_name("user_name", "@某人名称"),

    app_group("BioStim", "BioStim Ble"),
    favorite_studio("studio", "工作室"),
    favorite_doctor("doctor", "医生"),
    favorite_lecture("lecture", "讲座"),
    favorite_article("article", "知识库文章"),

    /**
     * IM_ONE_TO_ONE_FINISHED and IM_CMD_FINISHED share "finish", and both DO_FINISH constants
     * share "doFinish", so a received string cannot tell these pairs apart.
     */
    IM_ONE_TO_ONE_FINISHED("finish", "会话结束"),
    IM_ONE_TO_ONE_DO_FINISH("doFinish", "通知医护版结束会话"),

    IM_CMD_FINISHED("finish", "结束会话"),
    IM_CMD_DO_FINISH("doFinish", "通知医护版结束会话"),

    TYPE_GENDER("gender", "性别"),
    /**
     * Gender codes are strings, not ints: "0", "1" and "-1"; compare with equals on getName(), not
     * numerically.
     */
    TYPE_GENDER_BOY("0", "男"),
    TYPE_GENDER_GRIY("1", "女"),
    TYPE_GENDER_UNKNOWN("-1", "未知"),

    TYPE_OCCUPATION("occupation", "职业"),

    ACTION_CREATE("create", "新增"),
    ACTION_UPDATE("update", "修改"),

    TYPE_CERTIFICATETYPE("certificatetype", "证书认证方"),
    TYPE_DOCTORLEVEL("doctorlevel", "职称"),
    TYPE_DOCTORCATEGORY("doctorcategory", "医生级别"),

    TYPE_STUDIO_WORKROOM("studio", "工作室"),

    TYPE_YEAR("year", "年度"),//年度
    TYPE_DEPARTMENT("department", "学科"),
    TYPE_STUDIONATURE("studionature", "工作室性质"), //工作室性质

    studio_type_chatroom("chatroom", "技术交流群"),
    studio_type_workroom("workroom", "工作室"),

    umeng_business_id("refrecordid", "友盟消息推送业务ID"),
    umeng_pushtype("pushtype", "推送类型"),
    umeng_appnotice("appnotice", "通知"),
    umeng_newinivisit("newinivisit", "最新问诊咨询"),
    umeng_joinstudio("joinstudio", "工作室验证"),
    umeng_joingroup("joingroup", "交流群验证"),

    //用户状态
    RECORDSTATUS_USER_ACTIVE("active", ("新注册")),
    RECORDSTATUS_USER_PENDING("pending", "待验证"),
    RECORDSTATUS_USER_REJECTED("rejected", ("已驳回")),
    RECORDSTATUS_USER_VERIFIED("verified", ("已验证")),
    RECORDSTATUS_USER_FROZEN("frozen", ("已冻结")),

    EVALUATE_0("0", "不满意"),
    EVALUATE_1("1", "一般"),
    EVALUATE_2("2", "满意"),
    EVALUATE_3("3", "非常满意"),

    PAY_TYPE_WX("wx", "微信"),
    PAY_TYPE_BALANCE("balance", "余额"),
    PAY_TYPE_ALIPAY("alipay", "支付宝"),


    //订单类型
    ORDER_TYPE_SYSTEM("system", "平台订单"),
    ORDER_TYPE_SERVICES("services", "工作室服务订单"),
    ORDER_TYPE_PRODUCT("product", "工作室产品订单"),
    ORDER_TYPE_LECTURE("lecture", "讲座听讲订单"),
    ORDER_TYPE_MEDICAL("medical", "医疗服务订单"),


    //退款退货类型
    ORDER_REFUND_TYPE_RETURN("orderreturn", "退货"),
    ORDER_REFUND_TYPE_REFUND("orderrefund", "退款"),

    CACHE_KEY_PUBLISH_PRODUCT("CACHE_KEY_PUBLISH_PRODUCT", "发布商品的缓存对象"),

    SHOP_SPU_CONTENT_TYPE_WORD("word", "文字"),
    SHOP_SPU_CONTENT_TYPE_PICTURE("picture", "图片"),

    /**
     * "active" is also the value of RECORDSTATUS_USER_ACTIVE, and "studio" and "lecture" each
     * appear in two groups too, so mapping a string back to a constant must be limited to one
     * group.
     */
    SHOP_SPU_STATUS_ACTIVE("active", "等待上架"),
    SHOP_SPU_STATUS_LIVE("live", "已上架"),
    SHOP_SPU_STATUS_REJECT("reject", "审核不通过"),
    SHOP_SPU_STATUS_REVIEW("review", "审核中"),

    STUDIO_NATURE_ORGAN("organization", "机构认证工作室"), //工作室性质
    STUDIO_NATURE_PERSON("personal", "个人认证工作室"),

    //协议
    PROCOTOL_STUDIO_SERVICE("protocol_studio", "家康工作室服务协议"),
    PROCOTOL_DJZ_A_MANUAL("protocol_dzj_a_manual", "BioStim ble/ble4/ble6/ble8 产品说明书"),
    PROCOTOL_DJZ_A_FORBID("protocol_dzj_a_taboo", "BioStim ble/ble4/ble6/ble8 禁忌症"),
    PROCOTOL_BIOSTIM_SAFE_PROTOCOL("protocol_BioStim_manual", "BioStim ble/ble4/ble6/ble8 产品说明书"),

    /**
     * 设备使用权状态码
     */
    DEVICE_LOCK_NORMAL("0", "正常使用未锁定"),
    /**
     * Lock codes are not in declaration order: normal is "0", locked "9", date lock "1", duration
     * lock "2"; rely on the string, not on ordinal().
     */
    DEVICE_LOCK_LOCKED("9", "已锁定"),
    DEVICE_LOCK_FIEXD_DATE("1", "指定日期锁"),
    DEVICE_LOCK_FIEXD_TIME_LONG("2", "固定时长锁"),
    /**
     * Built with the no-argument constructor: getName() falls back to the constant's identifier
     * "LAST_USE_DEVICE_ADDRESS" (the key the reconnect reads), getDesc() is null.
     */
    LAST_USE_DEVICE_ADDRESS(),

    /**
     * Ends the constant list; new constants go above this semicolon.
     */
    ;
    private String name;//定义 name，获取方式为      通过mGlobalEnum.getName()
    private String desc;// 定义 desc,

    /**
     * Values are stored as given; a null name later makes getName fall back to name().
     */
    GlobalEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    /**
     * Leaves both fields null; see getName for the fallback.
     */
    GlobalEnum() {

    }

    public String getDesc() {
        return desc;
    }

    /**
     * Changes the shared constant for the whole process, not a copy.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Example: base_url_host returns "host"; after setName(null) on it, this returns
     * "base_url_host" instead.
     */
    public String getName() {
        return name == null ? name() : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * studio and chatroom both map to "doStudio", and every desc is empty; unlike the outer
     * getName, this getName has no fallback and returns null if setName(null) was called.
     */
    public enum zbar_enum {
        studio("doStudio", ""),
        chatroom("doStudio", ""),
        user("doUser", ""),
        lecture("doLecture", ""),
        hyperlink("doOpenLink", "");

        zbar_enum(String name, String desc) {
            this.name = name;
            this.desc = desc;
        }

        private String name;//定义 name，获取方式为      通过getName()
        private String desc;// 定义 desc,

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


}
