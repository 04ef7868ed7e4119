/*
 * Mirrors one row of the makundi table: el_id is its non-null primary key, el_name a nullable
 * text, both set by the constructor and editable through setters.
 */
package com.torrinor.app.offline.Entity;

public class MakundiEntity {
    private int el_id;
    private String el_name;

    public MakundiEntity(int el_id, String el_name) {
        this.el_id = el_id;
        this.el_name = el_name;
    }

    public int getEl_id() {
        return el_id;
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
}
