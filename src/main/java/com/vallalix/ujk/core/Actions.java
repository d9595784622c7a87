/*
 * Holds shared action names: one string constant and a two-value action enum.
 */
package com.vallalix.ujk.core;

public class Actions {
    public static final String ACTION_LOGOUT = "action_logout";

    public enum ActionEnum {
        FRAGMENT_MAIN_RELOAD,
        GETBACK_FIRST
    }
}
