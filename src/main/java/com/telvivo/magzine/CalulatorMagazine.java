/*
 * Builds the outline points of the shapes for a page layout with one to four slots, one list of
 * points per slot, each shape starting at (0, 0) in its own coordinates. Each method takes a
 * layout index plus a width and height per slot. It returns an outer list whose size equals its
 * slot count, even when the index selects no shape and the inner lists stay empty. Points run
 * clockwise on screen from the top-left corner, so a path that joins them in order and closes
 * traces the outline.
 */
package com.telvivo.magzine;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class CalulatorMagazine {

    /**
     * Refreshed from the activity's screen width at the start of every create method, so it holds
     * the current value rather than the one present when the class loaded.
     */
    private static int padding = MainMagazineActivity.screenWidth;

    /**
     * Any index of 1 or more gives one s by h rectangle; an index of 0 or below gives a single
     * empty list.
     */
    public static List<List<Point>> createListOne(int index, int s, int h) {

        List<Point> list0 = new ArrayList<Point>();
        padding = MainMagazineActivity.screenWidth;
        if (index >= 1) {
            list0.add(new Point(0, 0));
            list0.add(new Point(s, 0));
            list0.add(new Point(s, h));
            list0.add(new Point(0, h));
        }

        List<List<Point>> lists = new ArrayList<List<Point>>();
        lists.add(list0);
        return lists;
    }

    /**
     * Index 1 to 5 gives a rectangle plus a pentagon, index 6 or more gives two rectangles, and 0
     * or below gives two empty lists.
     */
    public static List<List<Point>> createListTwo(int index, int sw, int sh, int sw1, int sh1) {

        List<Point> list0 = new ArrayList<Point>();

        List<Point> list1 = new ArrayList<Point>();

        padding = MainMagazineActivity.screenWidth;

        if (index == 1 || index == 2
                || index == 3 || index == 4 || index == 5) {
            list0.add(new Point(0, 0));
            list0.add(new Point(sw, 0));
            list0.add(new Point(sw, sh));
            list0.add(new Point(0, sh));

            // The second shape loses its top-left corner: the cut runs from 20% down the left edge
            // to 20% along the top, so sw1 = 500 and sh1 = 400 give (0, 80) and (100, 0), and the
            // outline then goes around the other three corners.
            list1.add(new Point(0, (int) (sh1 * 0.20)));
            list1.add(new Point((int) (sw1 * 0.2), 0));
            list1.add(new Point(sw1, 0));
            list1.add(new Point(sw1, sh1));
            list1.add(new Point(0, sh1));

        }

        if (index >= 6) {
            list0.add(new Point(0, 0));
            list0.add(new Point(sw, 0));
            list0.add(new Point(sw, sh));
            list0.add(new Point(0, sh));

            list1.add(new Point(0, 0));
            list1.add(new Point(sw1, 0));
            list1.add(new Point(sw1, sh1));
            list1.add(new Point(0, sh1));
        }
        List<List<Point>> lists = new ArrayList<List<Point>>();
        lists.add(list0);
        lists.add(list1);

        return lists;
    }

    /**
     * Both branches add the same three rectangles (sw by sh, sw1 by sh1, sw3 by sh3), so every
     * index of 1 or more gives identical shapes and 0 or below leaves all three lists empty.
     */
    public static List<List<Point>> createListThree(int index, int sw, int sh, int sw1,
                                                    int sh1, int sw3, int sh3) {

        List<Point> list0 = new ArrayList<Point>();

        List<Point> list1 = new ArrayList<Point>();

        List<Point> list2 = new ArrayList<Point>();

        padding = MainMagazineActivity.screenWidth;

        if (index >= 7) {
            list0.add(new Point(0, 0));
            list0.add(new Point(sw, 0));
            list0.add(new Point(sw, sh));
            list0.add(new Point(0, sh));
            list1.add(new Point(0, 0));
            list1.add(new Point(sw1, 0));
            list1.add(new Point(sw1, sh1));
            list1.add(new Point(0, sh1));
            list2.add(new Point(0, 0));
            list2.add(new Point(sw3, 0));
            list2.add(new Point(sw3, sh3));
            list2.add(new Point(0, sh3));
        } else if (index == 1 || index == 2 || index >= 3) {
            list0.add(new Point(0, 0));
            list0.add(new Point(sw, 0));
            list0.add(new Point(sw, sh));
            list0.add(new Point(0, sh));

            list1.add(new Point(0, 0));
            list1.add(new Point(sw1, 0));
            list1.add(new Point(sw1, sh1));
            list1.add(new Point(0, sh1));

            list2.add(new Point(0, 0));
            list2.add(new Point(sw3, 0));
            list2.add(new Point(sw3, sh3));
            list2.add(new Point(0, sh3));
        }

        List<List<Point>> lists = new ArrayList<List<Point>>();
        lists.add(list0);
        lists.add(list1);
        lists.add(list2);
        return lists;
    }

    /**
     * Only index 1 to 5 produces the four rectangles; any other index returns four empty lists,
     * and an empty list cannot be passed to CustomLayout, whose constructor reads point 0 first.
     */
    public static List<List<Point>> createListFour(int index,
                                                  int sw, int sh, int sw1, int sh1,
                                                  int sw3, int sh3, int sw4, int sh4) {

        List<Point> list0 = new ArrayList<Point>();

        List<Point> list1 = new ArrayList<Point>();

        List<Point> list2 = new ArrayList<Point>();

        List<Point> list3 = new ArrayList<Point>();

        padding = MainMagazineActivity.screenWidth;

        if (index >= 1 && index <= 5) {

            list0.add(new Point(0, 0));
            list0.add(new Point(sw, 0));
            list0.add(new Point(sw, sh));
            list0.add(new Point(0, sh));
            list1.add(new Point(0, 0));
            list1.add(new Point(sw1, 0));
            list1.add(new Point(sw1, sh1));
            list1.add(new Point(0, sh1));
            list2.add(new Point(0, 0));
            list2.add(new Point(sw3, 0));
            list2.add(new Point(sw3, sh3));
            list2.add(new Point(0, sh3));
            list3.add(new Point(0, 0));
            list3.add(new Point(sw4, 0));
            list3.add(new Point(sw4, sh4));
            list3.add(new Point(0, sh4));
        }
        List<List<Point>> lists = new ArrayList<List<Point>>();
        lists.add(list0);
        lists.add(list1);
        lists.add(list2);
        lists.add(list3);
        return lists;
    }
}
