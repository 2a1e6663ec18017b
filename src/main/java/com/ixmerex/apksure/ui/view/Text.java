package com.ixmerex.apksure.ui.view;

/** A text for the store's bound views, joined from parts: string resource ids (Integer) are looked up when shown, other parts are written as they are. TextFiller puts it into a view. */
public final class Text {
    final Object[] parts;

    private Text(Object[] parts) {
        this.parts = parts;
    }

    public static Text joint(Object... parts) {
        return new Text(parts != null ? parts : new Object[0]);
    }
}
