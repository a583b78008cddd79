package com.drasatix.funball.config;

import android.content.Context;

import com.drasatix.funball.entity.CoinShopEntity;
import com.drasatix.funball.entity.PackageShopEntity;
import com.drasatix.funball.entity.SkinEntity;
import com.drasatix.funball.resources.GamePrefs;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The shop's fixed data: coin cards, packs, skins, the daily gifts and the continue prices.
 */
public class ShopData {
    /**
     * The daily gift of each day, Day 1 first. A value of 0 or less is skin 4.
     */
    public static final int[] dailyGiftCoins = {100, 200, 300, 500, 800, 1000, 0};

    /**
     * Coin price of the n-th continue since the last level finished.
     */
    public static final int[] continuePrices = {200, 500, 1000};

    public static final String[] skinNames = {"Classic", "Ruby", "Lime", "Sky", "Gift", "Coral", "Mint",
            "Lava", "Frost", "Storm", "Neon", "Shadow", "Royal", "Crystal", "Legend"};

    public static ArrayList<CoinShopEntity> getCoinShopItems(Context context) {
        ArrayList<CoinShopEntity> items = new ArrayList<>();
        items.add(new CoinShopEntity("Free coins", "", 300, "FREE", "img_pile_of_coins",
                GamePrefs.getWatchVideoCoinsAvailable(context) > 0));
        items.add(new CoinShopEntity("Pile of coins", "get_1000_coin", 1000, "N/A", "img_pile_of_coins", true));
        items.add(new CoinShopEntity("Bag of coins", "get_15000_coin", 15000, "N/A", "img_bag_of_coins", true));
        items.add(new CoinShopEntity("Sack of coins", "get_200000_coin", 200000, "N/A", "img_sack_of_coins", true));
        items.add(new CoinShopEntity("Chest of coins", "get_1000000_coin", 1000000, "N/A", "img_chest_of_coins", true));
        return items;
    }

    public static ArrayList<PackageShopEntity> getPackageShopItems() {
        ArrayList<PackageShopEntity> items = new ArrayList<>();
        items.add(new PackageShopEntity("Ocean Combo", "unlock_3_skin_nomal_1", 0, "N/A", "img_ocean_combo", new int[]{1, 2, 3}, true));
        items.add(new PackageShopEntity("Cool Combo", "unlock_3_skin_nomal_2", 0, "N/A", "img_cool_combo", new int[]{5, 6, 7}, true));
        items.add(new PackageShopEntity("Pro Combo", "unlock_2_skin_pro", 0, "N/A", "img_pro_combo", new int[]{8, 9}, true));
        items.add(new PackageShopEntity("Pro Combo Sale", "unlock_2_skin_pro_sale", 0, "N/A", "img_pro_combo_2", new int[]{10, 11}, true));
        items.add(new PackageShopEntity("VIP Combo", "unlock_3_skin_vip_get_1000000_coin", 1000000, "N/A", "img_vip_combo", new int[]{12, 13, 14}, true));
        return items;
    }

    /**
     * One skin per name, image "skin_<index>", priced 500 coins more per index; unlocked when its
     * index is in the list.
     */
    public static ArrayList<SkinEntity> createSkins(String[] unlocked) {
        ArrayList<SkinEntity> skins = new ArrayList<>();
        for (int i = 0; i < skinNames.length; i++) {
            boolean isUnlocked = Arrays.asList(unlocked).contains(String.valueOf(i));
            skins.add(new SkinEntity(skinNames[i], "skin_" + i, i * 500, isUnlocked, false));
        }
        return skins;
    }
}
