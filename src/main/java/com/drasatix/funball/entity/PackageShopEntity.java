/*
 * A card model for a shop pack: the skins it unlocks, an optional coin bonus, a display price and
 * an enabled flag. Price and enabled have setters; every other field is fixed when the card is
 * built.
 */
package com.drasatix.funball.entity;

/**
 * One pack card: the skins it unlocks and the coins it adds. Enabled means not yet bought.
 */
public class PackageShopEntity {
    private String name;
    private String productId;
    /**
     * Coins added with the skins. ShopData uses 0 for packs that add none, for example Ocean
     * Combo, and 1000000 for VIP Combo.
     */
    private int coin;
    private String price;
    private String imageResourceName;
    /**
     * Skin indices in the order of ShopData.skinNames; for example {1, 2, 3} means Ruby, Lime and
     * Sky.
     */
    private int[] skinList;
    private boolean enabled;

    public PackageShopEntity(String name, String productId, int coin, String price, String imageResourceName, int[] skinList, boolean enabled) {
        this.name = name;
        this.productId = productId;
        this.coin = coin;
        this.price = price;
        this.imageResourceName = imageResourceName;
        this.skinList = skinList;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public int getCoin() {
        return coin;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImageResourceName() {
        return imageResourceName;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getSkinList() {
        return skinList;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
