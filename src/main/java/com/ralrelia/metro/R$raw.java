/*
 * Holds a single named int constant, alarm_1, and no other state.
 */
package com.ralrelia.metro;

public final class R$raw {
    public static final int alarm_1 = 2131034112;

    public R$raw() {
    }
}
