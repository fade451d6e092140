/*
 * Public static integer arrays grouped by purpose: control, tint, button, focus and media
 * attributes. CONTROL_ATTRS holds 11 entries, and its first value also appears in MEDIA_ATTRS.
 */
package ui.attrs;

/**
 * Attributes from the {@code styleable} group.
 */
public abstract class StyleableAttributes {
    public static final int[] CONTROL_ATTRS = {16842960, 2130969103, 2130969176, 2130969198, 2130969414, 2130969740,
            2130969741, 2130969742, 2130969743, 2130969744, 2130969796};

    public static final int[] TINT_ATTRS = {16842755, 16843245, 2130968689, 2130969688};

    public static final int[] BUTTON_ATTRS = {16844014, 2130968578, 2130969613, 2130970160};

    public static final int[] FOCUS_ATTRS = {2130969921};

    public static final int[] MEDIA_ATTRS = {16842753, 16842960, 2130969803};
}
