/*
 * Describes one bidder in an auction: its adapter class and instance, price, label, configuration
 * unit and an untyped extra value. Items compare by price so that sorting a list puts the highest
 * bid first, and after sorting index zero holds a highest-priced item. The two constructors fill
 * different subsets of fields, and the setters complete the rest.
 */
package com.torvanix.hb.data;

import ad.cache.AdAdapter;
import strategy.AdUnitStore.GroupUnit;

public class BiddingItem implements Comparable<BiddingItem> {

    private Class adapterClass; // adapter class
    private double price; // bidding price
    private String label;
    private AdAdapter adapter;
    private Object extra;
    private GroupUnit config;

    public BiddingItem (){
        ;
    }

    public void setAdapterClass(Class adapterClass) {
        this.adapterClass = adapterClass;
    }

    public AdAdapter getAdapter() {
        return adapter;
    }

    public Class getAdapterClass() {
        return adapterClass;
    }

    public double getPrice() {
        return price;
    }

    public String getLabel() {
        return label;
    }

    public Object getExtra() {
        return extra;
    }

    public BiddingItem(Class adapterClass, double price, Object extra, AdAdapter adapter, GroupUnit config) {
        this.adapterClass = adapterClass;
        this.price = price;
        this.extra = extra;
        this.adapter = adapter;
        this.config = config;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setAdapter(AdAdapter adapter) {
        this.adapter = adapter;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public GroupUnit getConfig() {
        return config;
    }

    public void setConfig(GroupUnit config) {
        this.config = config;
    }

    /**
     * The label constructor leaves price at 0.0 and extra at null until the setters fill them.
     */
    public BiddingItem(Class adapterClass, String label, AdAdapter adapter, GroupUnit config) {
        this.adapterClass = adapterClass;
        this.label = label;
        this.adapter = adapter;
        this.config = config;
    }

    // Orders by price, highest first
    @Override
    public int compareTo(BiddingItem another) {
        // Descending order: for prices 2.5 and 1.0 the first returns -1 and sorts ahead. Equal
        // prices return 0, so a stable sort such as Collections.sort keeps their input order.
        if (this.price > another.getPrice()) {
            return -1;
        }
        if (this.price == another.getPrice()) {
            return 0;
        }
        return 1;
    }

}
