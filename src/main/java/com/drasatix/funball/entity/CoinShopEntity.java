/*
 * A mutable card model for the coin shop. Name, product id, coin amount and image are fixed when
 * the card is built. Price and enabled have setters, so a card can be relabelled or switched on
 * and off after it is created.
 */
package com.drasatix.funball.entity;

/**
 * One coin card. An empty product id marks the free card paid for by a rewarded video.
 */
public class CoinShopEntity {
    private String name;
    private String productId;
    private int coinValue;
    /**
     * A display string, not a number: ShopData builds cards with "FREE" or "N/A" here.
     */
    private String price;
    private String imageResourceName;
    /**
     * For the free card, ShopData sets this to true only while more than 0 watch-video coins are
     * available.
     */
    private boolean enabled;

    public CoinShopEntity(String name, String productId, int coinValue, String price, String imageResourceName, boolean enabled) {
        this.name = name;
        this.productId = productId;
        this.coinValue = coinValue;
        this.price = price;
        this.imageResourceName = imageResourceName;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public int getCoinValue() {
        return coinValue;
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

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
