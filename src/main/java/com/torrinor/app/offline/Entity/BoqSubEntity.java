/*
 * Carries seven values: its own id, an el_id and el_name, two maelezo_ya_kazi texts, a vipimio
 * text and a reference. The constructor sets them all at once, and each can then be read or
 * replaced on its own. Nothing checks for nulls or keeps id and el_id consistent with each other.
 */
package com.torrinor.app.offline.Entity;

public class BoqSubEntity {
    private int id;
    private int el_id;
    private String el_name;
    private String maelezo_ya_kazi;
    private String maelezo_ya_kazi_en;
    private String vipimio;
    private String reference;

    /**
     * Arguments are assigned in this exact order, and five of the seven are Strings. Swapping two
     * text arguments still compiles, so callers must follow this order or the values land in the
     * wrong fields.
     */
    public BoqSubEntity(int id, int el_id, String el_name, String maelezo_ya_kazi, String maelezo_ya_kazi_en, String vipimio, String reference) {
        this.id = id;
        this.el_id = el_id;
        this.el_name = el_name;
        this.maelezo_ya_kazi = maelezo_ya_kazi;
        this.maelezo_ya_kazi_en = maelezo_ya_kazi_en;
        this.vipimio = vipimio;
        this.reference = reference;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getMaelezo_ya_kazi() {
        return maelezo_ya_kazi;
    }

    public void setMaelezo_ya_kazi(String maelezo_ya_kazi) {
        this.maelezo_ya_kazi = maelezo_ya_kazi;
    }

    public String getMaelezo_ya_kazi_en() {
        return maelezo_ya_kazi_en;
    }

    public void setMaelezo_ya_kazi_en(String maelezo_ya_kazi_en) {
        this.maelezo_ya_kazi_en = maelezo_ya_kazi_en;
    }

    public String getVipimio() {
        return vipimio;
    }

    public void setVipimio(String vipimio) {
        this.vipimio = vipimio;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
