/*
 * Declares eight named int compile-time constants with consecutive values 2131296256 through
 * 2131296263, rising in declaration order.
 */
package com.obritra.android.util;

public final class FontIds {
    public static final int montserrat_bold = 2131296256;
    public static final int montserrat_medium = 2131296257;
    public static final int montserrat_regular = 2131296258;
    public static final int muli_bold = 2131296259;
    public static final int muli_italic = 2131296260;
    public static final int muli_light = 2131296261;
    public static final int muli_regular = 2131296262;
    public static final int muli_semibold = 2131296263;
}
