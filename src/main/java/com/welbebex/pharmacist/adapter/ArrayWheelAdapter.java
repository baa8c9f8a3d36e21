/*
 * Presents a list as a WheelAdapter for a wheel picker, forwarding item count, positional lookup
 * and index search directly to the list reference supplied at construction.
 */
package com.welbebex.pharmacist.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.ArrayList;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private ArrayList<T> items;

    public ArrayWheelAdapter(ArrayList<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
