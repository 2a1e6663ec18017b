package com.ixmerex.apksure.clicker;

/** Resource id checks of the tap dispatch: an id from R (a package byte, 0x01 framework or 0x7f app) as opposed to 0, View.NO_ID or a generated view id. */
public final class Res {
    private Res() {
    }

    public static boolean isId(int id) {
        return (id >>> 24) != 0 && id != -1;
    }
}
