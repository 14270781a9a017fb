package com.zenmerel.crowdfunding.listener;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter of custom.MyGridLayout: getView builds one cell, and notifyDataSetChanged makes the grid
 * rebuild all its cells.
 */
public abstract class MyGridBaseAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract View getView(int position, ViewGroup parent);

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
