/*
 * Reports a request's outcome: a typed result with its parameters, or a code and message.
 */
package com.ixbelor.shanshanpendi.r4.studio.protocol;

import com.ixbelor.shanshanpendi.base.ResponseParam;

public interface ProtocolCallBack<T> {

    void onSuccess(T t, ResponseParam<T> param);

    void onFailure(String resultCode,String msg);
}
