/*
 * Holds the name of the app's map-receiving permission as a constant.
 */
package com.galrarix;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.galrarix.permission.MAPS_RECEIVE";
    }
}
