/*
 * Shows coin offers in a two-column grid and fills in their prices from a billing processor.
 * initData copies the offers from ShopData and initViews prepares the RecyclerView. Nothing is
 * shown until an "on_setup_coin_shop" event arrives; its processor is then queried on a background
 * thread, and the adapter is created back on the main thread. The fragment listens on the default
 * EventBus only between onStart and onStop. A rewarded-video event spends one free claim in
 * GamePrefs and disables the first offer once none remain.
 */
package com.drasatix.funball.shop;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.drasatix.funball.R;
import com.drasatix.funball.adapter.CoinShopAdapter;
import com.drasatix.funball.config.ShopData;
import com.drasatix.funball.entity.CoinShopEntity;
import com.drasatix.funball.entity.EventBusEntity;
import com.drasatix.funball.resources.GamePrefs;
import com.drasatix.funball.ui.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

public class CoinShopFragment extends BaseFragment {
    private CoinShopAdapter adapter;
    /**
     * Filled once by initData and then updated in place by price loading and reward events; the
     * adapter is built over this same list.
     */
    private ArrayList<CoinShopEntity> entities;
    private RecyclerView recyclerView;

    public CoinShopFragment() {
        entities = new ArrayList<>();
    }

    private void loadPrices(BillingProcessor billingProcessor) {
        new AsyncTask<Void, Void, Boolean>() {
            protected Boolean doInBackground(Void... params) {
                // With no processor, onPostExecute receives false and no adapter is set, so the
                // grid stays empty.
                if (billingProcessor == null) {
                    return false;
                }
                for (CoinShopEntity coinShopEntity : entities) {
                    // An entry with an empty product ID shows "FREE", and its enabled flag is left
                    // as ShopData set it.
                    if (coinShopEntity.getProductId().equals("")) {
                        coinShopEntity.setPrice("FREE");
                    } else {
                        // Other entries take the p field of the result of q, or "N/A" when q
                        // returns null; either way they are enabled.
                        SkuDetails skuDetails = billingProcessor.q(coinShopEntity.getProductId());
                        if (skuDetails != null) {
                            coinShopEntity.setPrice(skuDetails.p);
                        } else {
                            coinShopEntity.setPrice("N/A");
                        }
                        coinShopEntity.setEnabled(true);
                    }
                }
                return true;
            }

            protected void onPostExecute(Boolean loaded) {
                if (loaded) {
                    // A new adapter is made on each load, so a repeated setup event replaces the
                    // previous one.
                    adapter = new CoinShopAdapter(entities, context);
                    recyclerView.setAdapter(adapter);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_coin_shop;
    }

    @Override
    protected void initViews(Bundle bundle, View view) {
        this.recyclerView = view.findViewById(R.id.rv_coin_shop);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
        this.recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void initData(Bundle bundle) {
        this.entities.addAll(ShopData.getCoinShopItems(this.context));
    }

    @Override
    public void onClick(View view) {
    }

    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity) {
        String command = eventBusEntity.getCommand();
        // The hash comparison is a quick filter; equals still has to confirm the string, because
        // different strings can share a hash.
        int hashCode = command.hashCode();
        // 0: set up the shop, 1: a rewarded video was watched, -1: ignored
        int commandIndex;

        if (hashCode != -1452431512) {
            if (hashCode == 1258101314 && command.equals("on_setup_coin_shop")) {
                commandIndex = 0;
            } else {
                commandIndex = -1;
            }
        } else if (command.equals("on_watch_video_coin_rewarded")) {
            commandIndex = 1;
        } else {
            commandIndex = -1;
        }

        if (commandIndex != 0) {
            if (commandIndex == 1) {
                // Example: from the default of 3, three reward events leave 2, then 1, then 0, and
                // only the third disables offer 0. The adapter is set only after a setup load, so
                // this branch needs that load to have finished.
                GamePrefs.setWatchVideoCoinsAvailable(this.context, GamePrefs.getWatchVideoCoinsAvailable(this.context) - 1);
                if (GamePrefs.getWatchVideoCoinsAvailable(this.context) == 0) {
                    this.entities.get(0).setEnabled(false);
                    this.adapter.notifyItemChanged(0);
                }
            }
        } else {
            loadPrices(eventBusEntity.getBillingProcessor());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                // The check stops a second onStart from registering twice, which EventBus rejects
                // with an exception.
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
