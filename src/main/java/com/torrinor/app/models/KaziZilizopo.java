/*
 * Holds job data in state shared across the process. A lazily created shared instance keeps a
 * KaziList list, and two static lists gather names and ids one at a time.
 */
package com.torrinor.app.models;

import java.util.ArrayList;
import java.util.List;

public class KaziZilizopo {

    private List<KaziList> list_ya_kazi;
    /**
     * Names and ids go in through separate calls, so they share an index only if callers add to
     * both lists in step. The getters return these live lists rather than copies.
     */
    private static ArrayList<Integer> kazi_id = new ArrayList<>();;
    private static ArrayList<String> _list_ya_kazi = new ArrayList<>();;
    private static KaziZilizopo mInstance = null;

    public static KaziZilizopo mInstance() {
        if(mInstance == null)
        {
            mInstance = new KaziZilizopo();
        }
        return mInstance;
    }

    public List<KaziList> getList_ya_kazi() {
        return list_ya_kazi;
    }

    public void setList_ya_kazi(List<KaziList> list_ya_kazi) {
        this.list_ya_kazi = list_ya_kazi;
    }

    public static void addKazi(String kazi) {
        _list_ya_kazi.add(kazi);
    }

    public static ArrayList<String> get_list_ya_kazi() {
        return _list_ya_kazi;
    }

    public static ArrayList<Integer> getKazi_id() {
        return kazi_id;
    }

    public static void addKaziId(int kazi_id) {
        KaziZilizopo.kazi_id.add(kazi_id);
    }
}
