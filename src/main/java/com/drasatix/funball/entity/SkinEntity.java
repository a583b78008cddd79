/*
 * A skin card model. Name, image and price are fixed; the unlocked and actived flags can change
 * after construction.
 */
package com.drasatix.funball.entity;

/**
 * One skin card. value is the price in coins.
 */
public class SkinEntity {
    private String name;
    private String imageResourceName;
    /**
     * ShopData.createSkins sets this to index × 500, so skin 0 costs 0 and skin 3 costs 1500.
     */
    private int value;
    private boolean unlocked;
    /**
     * Kept apart from unlocked. createSkins always builds a skin with this flag false, even when
     * the skin is unlocked.
     */
    private boolean actived;

    public SkinEntity(String name, String imageResourceName, int value, boolean unlocked, boolean actived) {
        this.name = name;
        this.imageResourceName = imageResourceName;
        this.value = value;
        this.unlocked = unlocked;
        this.actived = actived;
    }

    public String getName() {
        return name;
    }

    public String getImageResourceName() {
        return imageResourceName;
    }

    public int getValue() {
        return value;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public boolean isActived() {
        return actived;
    }

    public void setActived(boolean actived) {
        this.actived = actived;
    }
}
