/*
 * Holds an integer el_id and a String el_name, both set by the constructor and changeable later
 * through setters that check neither value.
 */
package com.torrinor.app.offline.Entity;

public class BoqEntity {
    private int el_id;
    private String el_name;

    public int getEl_id() {
        return this.el_id;
    }

    public void setEl_id(int el_id) {
        this.el_id = el_id;
    }

    public String getEl_name() {
        return el_name;
    }

    public void setEl_name(String el_name) {
        this.el_name = el_name;
    }

    public BoqEntity(int el_id, String el_name) {
        this.el_id = el_id;
        this.el_name = el_name;
    }
}
