package com.ironsource.mediationsdk.model;

/**
 * Stand-in for the IronSource placement.
 */
public class Placement {
    private final String name;

    public Placement(String name) {
        this.name = name;
    }

    /**
     * Gives just the name, unlike the SDK's placement, which adds reward details.
     */
    @Override
    public String toString() {
        return name;
    }
}
