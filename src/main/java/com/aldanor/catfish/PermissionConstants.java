/*
 * Holds the custom permission name strings for the two push channels, grouped in the nested
 * Permission class.
 */
package com.aldanor.catfish;

public final class PermissionConstants {

    //推送相关权限
    public final static class Permission {

        public static final String JPUSH_MESSAGE = "com.aldanor.catfish.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.aldanor.catfish.permission.MIPUSH_RECEIVE";
    }
}
