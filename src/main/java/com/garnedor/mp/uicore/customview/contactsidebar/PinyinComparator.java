/*
 * Orders RosterBean entries by char index so "@" sorts before every other index and "#" after
 * every other index; other indexes use String.compareTo, so "A" comes before "B".
 */
package com.garnedor.mp.uicore.customview.contactsidebar;

import com.garnedor.mp.sdk.core.bean.RosterBean;

import java.util.Comparator;
import java.util.Objects;

public class PinyinComparator implements Comparator<RosterBean> {

    @Override
    public int compare(RosterBean o1, RosterBean o2) {
        /**
         * 按字母索引排序，"@" 排在最前，"#" 排在最后
         */
        if (Objects.equals(o1.getCharIndex(), o2.getCharIndex())) {
            return 0;
        } else if ("@".equals(o1.getCharIndex()) || "#".equals(o2.getCharIndex())) {
            return -1;
        } else if ("#".equals(o1.getCharIndex()) || "@".equals(o2.getCharIndex())) {
            return 1;
        } else {
            return o1.getCharIndex().compareTo(o2.getCharIndex());
        }
    }
}
