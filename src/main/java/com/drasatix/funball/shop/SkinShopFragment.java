/*
 * Fills a skin grid from event data, since initData does nothing here. An "on_setup_skin_shop"
 * event passes its skin list and level to loadSkins. loadSkins clears the list, builds the entries
 * with ShopData on a background thread, and attaches a new adapter on the main thread. An
 * "on_skin_unlocked" event then tells the current adapter to select the given position. The
 * fragment is subscribed to the default EventBus only while started.
 */
package com.drasatix.funball.shop;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasatix.funball.R;
import com.drasatix.funball.adapter.SkinAdapter;
import com.drasatix.funball.config.ShopData;
import com.drasatix.funball.entity.EventBusEntity;
import com.drasatix.funball.entity.SkinEntity;
import com.drasatix.funball.ui.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows skins in a two-column grid. The list is rebuilt from the unlocked skins and the selected
 * index carried by each setup event.
 */
public class SkinShopFragment extends BaseFragment {
    private SkinAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The same list instance is handed to every adapter; loadSkins clears and refills it rather
     * than replacing it.
     */
    private ArrayList<SkinEntity> skins = new ArrayList<>();

    /**
     * Each load replaces the whole list and builds a new adapter that receives the selected index.
     */
    private void loadSkins(String[] unlockedSkins, int selectedIndex) {
        new AsyncTask<String[], Void, ArrayList<SkinEntity>>() {
            protected void onPreExecute() {
                // Runs on the main thread before the background work starts, so the list is empty
                // while ShopData builds the new entries.
                skins.clear();
            }

            // params[0] is the array passed to executeOnExecutor.
            protected ArrayList<SkinEntity> doInBackground(String[]... params) {
                return ShopData.createSkins(params[0]);
            }

            protected void onPostExecute(ArrayList<SkinEntity> loadedSkins) {
                skins.addAll(loadedSkins);
                adapter = new SkinAdapter(context, skins, selectedIndex);
                recyclerView.setAdapter(adapter);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[][]{unlockedSkins});
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_skin_shop;
    }

    @Override
    protected void initViews(Bundle bundle, View view) {
        this.recyclerView = view.findViewById(R.id.rv_skin_shop);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
        this.recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    public void onClick(View view) {
    }

    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity) {
        String command = eventBusEntity.getCommand();
        int hashCode = command.hashCode();
        // 0: set up the shop, 1: a skin was unlocked, -1: ignored
        int commandIndex;

        if (hashCode != -1709244155) {
            // As in the other shops, the hash only narrows the choice and equals confirms the
            // command.
            if (hashCode == -272673066 && command.equals("on_setup_skin_shop")) {
                commandIndex = 0;
            } else {
                commandIndex = -1;
            }
        } else if (command.equals("on_skin_unlocked")) {
            commandIndex = 1;
        } else {
            commandIndex = -1;
        }

        if (commandIndex != 0) {
            if (commandIndex == 1) {
                // The adapter exists only after a setup load has finished, so an unlock event has
                // to come after one.
                this.adapter.selectSkin(eventBusEntity.getPosition());
            }
        } else {
            // The event's level is passed as the selected index, so whoever posts the setup event
            // decides which skin starts selected.
            loadSkins(eventBusEntity.getSkinList(), eventBusEntity.getLevel());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Guarded by isRegistered, since EventBus throws when the same subscriber registers
            // twice.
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
            // Unregistering before super.onStop means no events are delivered once stopped, and
            // ones posted meanwhile are not queued.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
