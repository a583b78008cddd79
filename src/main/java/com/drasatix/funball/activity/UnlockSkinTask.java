/*
 * Completes a coin skin unlock 500 ms after EventTask deducts the price: it asks the page for the
 * balance, posts on_skin_unlocked with the entity's position and shows that skin's reward dialog.
 */
package com.drasatix.funball.activity;

import com.drasatix.funball.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class UnlockSkinTask implements Runnable {
    final EventTask task;

    UnlockSkinTask(EventTask task) {
        this.task = task;
    }

    public void run() {
        task.activity.sendJsEvent("get_current_coin");
        EventBus.getDefault().post(new EventBusEntity("on_skin_unlocked", task.entity.getPosition()));
        task.activity.showSkinRewardDialog(task.entity.getPosition());
    }
}
