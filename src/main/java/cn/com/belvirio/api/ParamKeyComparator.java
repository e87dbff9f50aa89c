/*
 * Orders signParams keys by String.compareTo, which compares UTF-16 code units, so uppercase keys
 * sort before lowercase ones.
 */
package cn.com.belvirio.api;

import java.util.Comparator;

class ParamKeyComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        String str1 = (String) lhs;
        String str2 = (String) rhs;
        return compareStrings(str1, str2);
    }

    public int compareStrings(String s, String t) {
        return s.compareTo(t);
    }
}
