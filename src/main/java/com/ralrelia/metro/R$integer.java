/*
 * Holds one named int constant, which is copied into any class that reads it when that class is
 * compiled.
 */
package com.ralrelia.metro;

public final class R$integer {
    public static final int abc_max_action_buttons = 2131361792;

    public R$integer() {
    }
}
