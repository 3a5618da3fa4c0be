// Stand-in for the U8 framework's HashMapUtil (the framework is not in this project): the pairs
// sorted by name, as name=value joined by &, the text that U8 signs.
package com.u8.sdk.utils;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HashMapUtil {

    public static String sort(List<NameValuePair> pairs) {
        List<NameValuePair> sorted = new ArrayList<>(pairs);
        sorted.sort(Comparator.comparing(NameValuePair::getName));
        StringBuilder text = new StringBuilder();
        for (NameValuePair pair : sorted) {
            text.append(text.length() == 0 ? "" : "&").append(pair.getName()).append('=').append(pair.getValue());
        }
        return text.toString();
    }
}
