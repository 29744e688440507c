/*
 * Holds the app's MAPS_RECEIVE permission name as a string constant.
 */
package it.nornevio.android;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="it.nornevio.android.permission.MAPS_RECEIVE";
    }
}
