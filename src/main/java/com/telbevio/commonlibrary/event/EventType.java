package com.telbevio.commonlibrary.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Registration of screens on the default EventBus; each call is safe to repeat.
 */
public class EventType {

    public static void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
