/*
 * Holds one permission name as a constant that other code can refer to.
 */
package com.zenmerel.crowdfunding;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zenmerel.crowdfunding.permission.JPUSH_MESSAGE";
    }
}
