/*
 * Holds the app's C2D_MESSAGE permission name as a string constant for code to reference.
 */
package com.dorsaVia.ebook.app.a100workathomebenefits;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE =
            "com.dorsaVia.ebook.app.a100workathomebenefits.permission.C2D_MESSAGE";
    }
}
