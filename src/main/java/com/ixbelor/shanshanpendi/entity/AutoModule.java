/*
 * Serializable holder exposing a single public info string with no accessors.
 */
package com.ixbelor.shanshanpendi.entity;

import java.io.Serializable;

public class AutoModule implements Serializable {

   public String info;
}
