/*
 * Compares two GetSchoolBean values only by getSortLetters(), which must be non-null for o1.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my.sortlistview;

import cn.dorsavex.app.teacher.bean.GetSchoolBean;

import java.util.Comparator;

/**
 * Orders schools by their sort letter, A to Z, with "#" (names that start with no letter) last.
 */
public class PinyinComparator implements Comparator<GetSchoolBean> {

    @Override
    public int compare(GetSchoolBean o1, GetSchoolBean o2) {
        // Equal letters, including two "#", compare as 0, so the comparator puts no order between
        // them.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if ("#".equals(o1.getSortLetters())) {
            return 1;
        } else if ("#".equals(o2.getSortLetters())) {
            return -1;
        }
        // Plain string order otherwise: "A" against "C" gives a negative result, which puts A
        // first.
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
