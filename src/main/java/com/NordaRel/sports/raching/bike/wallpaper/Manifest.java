package com.NordaRel.sports.raching.bike.wallpaper;

/**
 * Permission names for this app, each prefixed with the package name.
 */
public final class Manifest {

    public static final class permission {

        /**
         * Permission to use Cloud to Device Messaging
         */
        public final static String C2D_MESSAGE = "com.NordaRel.sports.raching.bike.wallpaper.permission.C2D_MESSAGE";
    }
}
