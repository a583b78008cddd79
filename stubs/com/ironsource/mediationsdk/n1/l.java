package com.ironsource.mediationsdk.n1;

/**
 * Stand-in for the IronSource placement.
 */
public class l {
    private final String name;

    public l(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
