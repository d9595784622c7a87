/*
 * Builds every server address once, from BaseUrlManager.HOST, when the class is first loaded: the
 * host's trailing "/" is dropped and a single one added back, router URLs append a "route/" path,
 * REST endpoints append "api/" plus a literal equal to their name, and interface names stay bare
 * strings with no host. Because all of these are static finals computed at class load, a host
 * chosen later on the developer screen is only picked up in a new process.
 */
package com.ixbelor.shanshanpendi.core;

/**
 * Server URLs and interface names.
 * Every REST URL is BASE_URL + "api/" + the constant's own name; the four routers dispatch on the
 * body field "interfacename". Interface names the code does not show are the constant's own name.
 */
public class UrlManager {

    /** BaseUrlManager.HOST without its trailing "/". */
    public static final String HOST = BaseUrlManager.HOST.endsWith("/")
            ? BaseUrlManager.HOST.substring(0, BaseUrlManager.HOST.length() - 1) : BaseUrlManager.HOST;
    public static final String BASE_URL = HOST + "/";

    // Routers (chosen paths), each dispatching on "interfacename"
    public static final String API_HOME_BUSAPI_ROUTING = BASE_URL + "route/home";
    public static final String API_MICROSERVICE_SSDTBUS = BASE_URL + "route/ms";
    public static final String BUSAPI_ROUTING_OFFLINE_SYNC_API = BASE_URL + "route/offline";
    public static final String BUSAPI_ROUTING_UPLOAD_BLE_RUNNING_API = BASE_URL + "route/ble";

    // REST URLs
    public static final String API_base_doFavorite = BASE_URL + "api/" + "API_base_doFavorite";
    public static final String API_GET_PROTOCOL_CONTENT = BASE_URL + "api/" + "API_GET_PROTOCOL_CONTENT";
    public static final String API_hotchpotch_doSubmitFeedback = BASE_URL + "api/" + "API_hotchpotch_doSubmitFeedback";
    public static final String API_MICROSERVICE_BLEAPPUPLOADFILE = BASE_URL + "api/" + "API_MICROSERVICE_BLEAPPUPLOADFILE";
    public static final String API_studio_search = BASE_URL + "api/" + "API_studio_search";
    public static final String API_UPLUS_DEVICESURVEY_LIST = BASE_URL + "api/" + "API_UPLUS_DEVICESURVEY_LIST";
    public static final String API_UPLUS_DEVICETYPE_LIST = BASE_URL + "api/" + "API_UPLUS_DEVICETYPE_LIST";
    public static final String API_UPLUS_DEVICE_DELETE = BASE_URL + "api/" + "API_UPLUS_DEVICE_DELETE";
    public static final String API_UPLUS_DEVICE_INSERT = BASE_URL + "api/" + "API_UPLUS_DEVICE_INSERT";
    public static final String API_UPLUS_DEVICE_LISTBYUSERMOBILETOKEY = BASE_URL + "api/" + "API_UPLUS_DEVICE_LISTBYUSERMOBILETOKEY";
    public static final String API_UPLUS_DEVICE_UPDATE = BASE_URL + "api/" + "API_UPLUS_DEVICE_UPDATE";
    public static final String API_UPLUS_SURVEYRESULT_INSERT = BASE_URL + "api/" + "API_UPLUS_SURVEYRESULT_INSERT";
    public static final String API_UPLUS_WORKOUT_DETAIL = BASE_URL + "api/" + "API_UPLUS_WORKOUT_DETAIL";
    /**
     * The version-like prefix belongs to the name and therefore to the path:
     * ".../api/API_V24_1_2_UPLUS_TRAININGLOG_LIST_URL" is requested as written.
     */
    public static final String API_V24_1_2_UPLUS_TRAININGLOG_LIST_URL = BASE_URL + "api/" + "API_V24_1_2_UPLUS_TRAININGLOG_LIST_URL";
    public static final String API_V24_1_2_UPLUS_WORKOUT_LIST = BASE_URL + "api/" + "API_V24_1_2_UPLUS_WORKOUT_LIST";
    public static final String API_V4_0_BASE_GET_TYPE_ELEMENT_LIST_BY_CODE = BASE_URL + "api/" + "API_V4_0_BASE_GET_TYPE_ELEMENT_LIST_BY_CODE";
    public static final String API_V4_0_PARAM_GETPARAMBYCODE = BASE_URL + "api/" + "API_V4_0_PARAM_GETPARAMBYCODE";
    public static final String APP_UPDATE = BASE_URL + "api/" + "APP_UPDATE";
    public static final String CHANGE_PWD = BASE_URL + "api/" + "CHANGE_PWD";
    public static final String CREATE_LIVE_LECTURE = BASE_URL + "api/" + "CREATE_LIVE_LECTURE";
    public static final String DELETE_LIVE_LECTURE = BASE_URL + "api/" + "DELETE_LIVE_LECTURE";
    public static final String DELETE_STUDIO_MEMBERS = BASE_URL + "api/" + "DELETE_STUDIO_MEMBERS";
    public static final String FORGET_PASSWORD = BASE_URL + "api/" + "FORGET_PASSWORD";
    public static final String GET_AREA_LIST = BASE_URL + "api/" + "GET_AREA_LIST";
    public static final String GET_HOSPITAL_LIST = BASE_URL + "api/" + "GET_HOSPITAL_LIST";
    public static final String GET_STUDIO_DETAIL = BASE_URL + "api/" + "GET_STUDIO_DETAIL";
    public static final String GET_STUDIO_MEMBERS = BASE_URL + "api/" + "GET_STUDIO_MEMBERS";
    public static final String GET_STUDIO_SUMMARY = BASE_URL + "api/" + "GET_STUDIO_SUMMARY";
    public static final String GET_USER_INFO = BASE_URL + "api/" + "GET_USER_INFO";
    public static final String GET_VERIFICATION_CODE = BASE_URL + "api/" + "GET_VERIFICATION_CODE";
    public static final String HTTP_API_APP_LINKS = BASE_URL + "api/" + "HTTP_API_APP_LINKS";
    public static final String LOGIN_URL = BASE_URL + "api/" + "LOGIN_URL";
    public static final String MODIFY_PROFILE = BASE_URL + "api/" + "MODIFY_PROFILE";
    public static final String MY_STUDIO_LIST_URL = BASE_URL + "api/" + "MY_STUDIO_LIST_URL";
    public static final String REGIST = BASE_URL + "api/" + "REGIST";
    public static final String SHOP_IMAGE_UPLOAD = BASE_URL + "api/" + "SHOP_IMAGE_UPLOAD";
    public static final String STUDIO_CREATE_URL = BASE_URL + "api/" + "STUDIO_CREATE_URL";
    public static final String STUDIO_GET_DOCTOR_LIST = BASE_URL + "api/" + "STUDIO_GET_DOCTOR_LIST";
    public static final String STUDIO_GET_PATIENT_LIST = BASE_URL + "api/" + "STUDIO_GET_PATIENT_LIST";
    public static final String STUDIO_GET_PENDING_URL = BASE_URL + "api/" + "STUDIO_GET_PENDING_URL";
    public static final String STUDIO_GET_TYPE_ELEMENT = BASE_URL + "api/" + "STUDIO_GET_TYPE_ELEMENT";
    public static final String STUDIO_GET_VOTEUSERLISTBYSTUDIO = BASE_URL + "api/" + "STUDIO_GET_VOTEUSERLISTBYSTUDIO";
    public static final String STUDIO_LISTACTIVITYBYSTUDIOID = BASE_URL + "api/" + "STUDIO_LISTACTIVITYBYSTUDIOID";
    public static final String STUDIO_LIST_URL = BASE_URL + "api/" + "STUDIO_LIST_URL";
    public static final String STUDIO_SEARCHSTUDIOUSERBYSTUDIOIDTYPE = BASE_URL + "api/" + "STUDIO_SEARCHSTUDIOUSERBYSTUDIOIDTYPE";
    public static final String STUDIO_SEARCH_URL = BASE_URL + "api/" + "STUDIO_SEARCH_URL";
    public static final String STUDIO_UPDATE_SIMPLE = BASE_URL + "api/" + "STUDIO_UPDATE_SIMPLE";
    public static final String UPDATE_LIVE_LECTURE = BASE_URL + "api/" + "UPDATE_LIVE_LECTURE";
    public static final String URL_WORKOUT_DETAIL = BASE_URL + "api/" + "URL_WORKOUT_DETAIL";
    /**
     * Like the other REST URLs, this one ends without "?". Appending parameters directly, as the
     * share-detail caller does with its own URL, would run them into the path name.
     */
    public static final String URL_WORKOUT_OFFLINESYNCWORKOUTLIST_ZIP = BASE_URL + "api/" + "URL_WORKOUT_OFFLINESYNCWORKOUTLIST_ZIP";
    // caller appends "1=1&..." directly, so this one ends with "?"
    public static final String API_V4_1_2_SHARE_DETAIL = BASE_URL + "api/" + "API_V4_1_2_SHARE_DETAIL" + "?";
    // a web page; the caller appends the article id and then "&requestWyjkMicroServer=true", so it ends with "?id=" (chosen)
    public static final String V4_1_3_SHARE_URL_WX_ARTICLE_VIEWBYID = BASE_URL + "api/" + "V4_1_3_SHARE_URL_WX_ARTICLE_VIEWBYID" + "?id=";

    // Interface names (values chosen: the constant's own name)
    public static final String V4_1_5_SHARELOGSERVICE_DOSHAREMARK = "V4_1_5_SHARELOGSERVICE_DOSHAREMARK";
    /**
     * These values hold no host; each is only the value sent as "interfacename" to a router, so
     * changing HOST leaves them untouched. Prefixing one with BASE_URL would change the name the
     * router dispatches on.
     */
    public static final String V5_0_6_STUDIO_PAGEUSERJOINEDSTUDIOS = "V5_0_6_STUDIO_PAGEUSERJOINEDSTUDIOS";
    public static final String V5_OFFLINE2ONLINE_BATCH_SAVE_RECIPE_TRAINING_LOG = "V5_OFFLINE2ONLINE_BATCH_SAVE_RECIPE_TRAINING_LOG";
    public static final String V5_USER_CHECKTRAININGSN = "V5_USER_CHECKTRAININGSN";
}
