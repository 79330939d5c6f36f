/*
 * Holds a single named int constant, main, and no other state.
 */
package com.ralrelia.metro;

public final class R$menu {
    public static final int main = 2131558400;

    public R$menu() {
    }
}
