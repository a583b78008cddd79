/*
 * A bus message made of a command string plus a payload. The constructors each fill a different
 * subset of fields, and anything a constructor skips keeps its Java default: null, 0 or false. A
 * receiver should therefore read only the fields that the constructor used for that command sets.
 * Nothing can be changed after construction, because the class has no setters.
 */
package com.drasatix.funball.entity;

import com.anjlab.android.iab.v3.BillingProcessor;

/**
 * A message on the event bus: a command plus whichever values that command carries.
 */
public class EventBusEntity {
    private String command;
    private String productId;
    private int position;
    private int level;
    private boolean passed;
    private String[] skinList;
    /**
     * Passed by reference, so the receiver works on the same BillingProcessor the sender holds.
     */
    private BillingProcessor billingProcessor;

    public EventBusEntity(String command) {
        this.command = command;
    }

    public EventBusEntity(String command, String productId) {
        this.command = command;
        this.productId = productId;
    }

    public EventBusEntity(String command, int position) {
        this.command = command;
        this.position = position;
    }

    /**
     * The first int is the position and the second is the level. In the (String, int, boolean)
     * form the single int is the level instead, so argument order decides which field is filled.
     */
    public EventBusEntity(String command, int position, int level) {
        this.command = command;
        this.position = position;
        this.level = level;
    }

    public EventBusEntity(String command, int level, boolean passed) {
        this.command = command;
        this.level = level;
        this.passed = passed;
    }

    /**
     * The skin list comes before the level, which tells this form apart from the other
     * level-carrying constructors.
     */
    public EventBusEntity(String command, String[] skinList, int level) {
        this.command = command;
        this.skinList = skinList;
        this.level = level;
    }

    public EventBusEntity(String command, BillingProcessor billingProcessor) {
        this.command = command;
        this.billingProcessor = billingProcessor;
    }

    public String getCommand() {
        return command;
    }

    public String getProductId() {
        return productId;
    }

    public int getPosition() {
        return position;
    }

    public int getLevel() {
        return level;
    }

    public boolean isPassed() {
        return passed;
    }

    /**
     * Returns the stored array itself, so any changes the receiver makes show up in the sender's
     * array too.
     */
    public String[] getSkinList() {
        return skinList;
    }

    public BillingProcessor getBillingProcessor() {
        return billingProcessor;
    }
}
