/*
 * Collects area names in one static list shared by the whole process. addEneo appends every value,
 * duplicates included, and the getter returns that live list.
 */
package com.torrinor.app.models;

import java.util.ArrayList;
import java.util.List;

public class Maeneo {

    private static ArrayList<String> eneo_list = new ArrayList<>();

    public static List<String> getEneo_list() {
        return eneo_list;
    }

    public static void addEneo(String eneo) {
        Maeneo.eneo_list.add(eneo);
    }
}
