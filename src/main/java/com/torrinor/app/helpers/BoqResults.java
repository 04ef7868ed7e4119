/*
 * Keeps one shared instance holding two in-memory stores of BigDecimal values. The list grows by
 * one entry per setSubItemBei call. In the int-keyed map, setSubItem replaces any earlier value
 * for the same key.
 */
package com.torrinor.app.helpers;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class BoqResults {

    private static BoqResults mInstance;
    private ArrayList<BigDecimal> subItemBei = new ArrayList<>();
    private HashMap<Integer, BigDecimal> subItem = new HashMap<>();
    private Context mCtx;

    private BoqResults(Context context) {
        mCtx = context;
    }

    /**
     * Only the context from the first call is kept; later calls return the same instance and
     * ignore their argument.
     */
    public static synchronized BoqResults getmInstance(Context context) {
        if (mInstance == null) {
            mInstance = new BoqResults(context);
        }
        return mInstance;
    }

    public ArrayList<BigDecimal> getSubItemBei() {
        return subItemBei;
    }


    public void setSubItemBei(BigDecimal bei) {
        subItemBei.add(bei);
    }

    public HashMap<Integer, BigDecimal> getSubItem() {
        return subItem;
    }

    public void setSubItem(int key, BigDecimal value) {
        subItem.put(key, value);
    }


}
