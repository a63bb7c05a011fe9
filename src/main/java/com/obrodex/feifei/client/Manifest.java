/*
 * Holds the package's custom permission name as a compile-time string constant.
 */
package com.obrodex.feifei.client;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE =
                "com.obrodex.feifei.client.permission.MIPUSH_RECEIVE";
    }
}
