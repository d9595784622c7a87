package com.pay.base;

import com.ixbelor.shanshanpendi.core.UrlManager;

/**
 * Account and payment URLs: UrlManager.BASE_URL + "api/" + the constant's own name.
 */
public class PayUrlManager {

    public static final String PAY_AL_ACCOUNT_GET_ACCOUNT = UrlManager.BASE_URL + "api/" + "PAY_AL_ACCOUNT_GET_ACCOUNT";
    public static final String PAY_AL_ACCOUNT_GET_ACCOUNTINFO = UrlManager.BASE_URL + "api/" + "PAY_AL_ACCOUNT_GET_ACCOUNTINFO";
    public static final String PAY_ALIPAY_DO_PUBLIC_SIGN_VERIFY = UrlManager.BASE_URL + "api/" + "PAY_ALIPAY_DO_PUBLIC_SIGN_VERIFY";
    public static final String PAY_ALIPAY_GET_PRIVATE_SIGN = UrlManager.BASE_URL + "api/" + "PAY_ALIPAY_GET_PRIVATE_SIGN";
}
