package com.elvivik.socsav.util;

import java.util.ArrayList;
import java.util.List;

public final class Lists {
    /**
     * Safely transforms the list to an ArrayList if it is not null, otherwise returns {@code null}.
     *
     * @param list The list to transform. Can be null.
     * @return An ArrayList for the provided list, or null.
     */
    public static <T> ArrayList<T> toArrayList(List<T> list) {
        ArrayList<T> arrayList = null;
        if (null == list) {
            arrayList = null;
        } else if (list instanceof ArrayList) {
            // An ArrayList is returned as is, so changes to the result also change the caller's
            // list.
            arrayList = (ArrayList<T>) list;
        } else {
            arrayList = new ArrayList<>(list);
        }
        return arrayList;
    }
}
