/*
 * Enumerates three screen occupation modes; the constants carry no fields or behavior.
 */
package csdk.core.ui.notch;

/**
 * 屏幕占用方式类型
 */
public enum NotchScreenType {
    FULL_SCREEN,

    TRANSLUCENT,

    CUSTOM
}
