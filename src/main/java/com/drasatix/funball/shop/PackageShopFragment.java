/*
 * Shows purchasable packages in a two-column grid and disables the ones already bought. initData
 * copies the packages from ShopData. When the setup event supplies a billing processor, the list
 * is priced on a background thread and the adapter is built on the main thread afterwards. It
 * answers to the same "on_setup_coin_shop" command as CoinShopFragment, so one posted setup event
 * prices both lists. Events arrive only between onStart and onStop.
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
import com.drasatix.funball.adapter.PackageShopAdapter;
import com.drasatix.funball.config.ShopData;
import com.drasatix.funball.entity.EventBusEntity;
import com.drasatix.funball.entity.PackageShopEntity;
import com.drasatix.funball.ui.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

public class PackageShopFragment extends BaseFragment {
    private PackageShopAdapter adapter;
    private ArrayList<PackageShopEntity> packages;
    private RecyclerView recyclerView;

    public PackageShopFragment() {
        packages = new ArrayList<>();
    }

    private void loadPrices(BillingProcessor billingProcessor) {
        new AsyncTask<Void, Void, Boolean>() {
            protected Boolean doInBackground(Void... params) {
                if (billingProcessor == null) {
                    return false;
                }
                for (PackageShopEntity packageShopEntity : packages) {
                    // Every package is looked up with q by its product ID; unlike the coin shop,
                    // there is no case for an empty ID.
                    SkuDetails skuDetails = billingProcessor.q(packageShopEntity.getProductId());
                    if (skuDetails != null) {
                        packageShopEntity.setPrice(skuDetails.p);
                        // A package found through q is disabled when D returns true for its ID and
                        // enabled otherwise. A package not found shows "N/A" and stays enabled.
                        if (billingProcessor.D(packageShopEntity.getProductId())) {
                            packageShopEntity.setEnabled(false);
                        } else {
                            packageShopEntity.setEnabled(true);
                        }
                    } else {
                        packageShopEntity.setPrice("N/A");
                        packageShopEntity.setEnabled(true);
                    }
                }
                return true;
            }

            protected void onPostExecute(Boolean loaded) {
                if (loaded) {
                    // The adapter is replaced on each load and stays null until the first load
                    // finishes.
                    adapter = new PackageShopAdapter(context, packages);
                    recyclerView.setAdapter(adapter);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_package_shop;
    }

    @Override
    protected void initViews(Bundle bundle, View view) {
        this.recyclerView = view.findViewById(R.id.rv_package_shop);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
        this.recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void initData(Bundle bundle) {
        this.packages.addAll(ShopData.getPackageShopItems());
    }

    @Override
    public void onClick(View view) {
    }

    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity) {
        String command = eventBusEntity.getCommand();
        int hashCode = command.hashCode();
        // 0: set up the shop, 1: a package was purchased, -1: ignored
        int commandIndex;

        if (hashCode != -516885699) {
            if (hashCode == 1258101314 && command.equals("on_setup_coin_shop")) {
                commandIndex = 0;
            } else {
                commandIndex = -1;
            }
        } else if (command.equals("on_pack_purchased")) {
            commandIndex = 1;
        } else {
            commandIndex = -1;
        }

        if (commandIndex != 0) {
            if (commandIndex == 1) {
                // Every package whose ID equals the event's product ID is disabled and redrawn, so
                // duplicate IDs are all updated, and no match changes nothing. This needs a
                // finished load, because the adapter is only set there.
                for (int i = 0; i < this.packages.size(); i++) {
                    if (this.packages.get(i).getProductId().equals(eventBusEntity.getProductId())) {
                        this.packages.get(i).setEnabled(false);
                        this.adapter.notifyItemChanged(i);
                    }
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
            // Guarded by isRegistered because EventBus throws on a second registration of the same
            // subscriber.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        try {
            // Unregistering before super.onStop stops delivery once the fragment stops. Events
            // posted while stopped are not held for later.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
