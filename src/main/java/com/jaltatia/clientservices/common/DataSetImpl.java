package com.jaltatia.clientservices.common;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The modifiable {@link DataSet} the services keep their collections in.
 */
public class DataSetImpl<T> implements DataSet<T> {
    private final List<T> mElements = new CopyOnWriteArrayList<T>();

    public void addToDataSet(T element) {
        if (element != null && !mElements.contains(element)) {
            mElements.add(element);
        }
    }

    public void addToDataSet(T[] elements) {
        if (elements != null) {
            for (T element : elements) {
                addToDataSet(element);
            }
        }
    }

    public void removeFromDataSet(T element) {
        mElements.remove(element);
    }

    public void removeFromDataSet(T[] elements) {
        if (elements != null) {
            for (T element : elements) {
                removeFromDataSet(element);
            }
        }
    }

    public void updateElementInDataSet(T element) {
        int index = mElements.indexOf(element);
        if (index >= 0) {
            mElements.set(index, element);
        }
    }

    public Object[] toArray() {
        return mElements.toArray();
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableList(mElements).iterator();
    }
}
