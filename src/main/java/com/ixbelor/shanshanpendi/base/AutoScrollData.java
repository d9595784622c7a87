/*
 * Declares a single method that turns an item of type T into text.
 */
package com.ixbelor.shanshanpendi.base;

public interface AutoScrollData<T> {

    String getTextInfo(T t);
}
