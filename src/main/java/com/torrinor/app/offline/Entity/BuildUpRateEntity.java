/*
 * Matches one row of the builduprate table that AppDatabase_Impl validates against this class.
 * That table's columns id, maelezo, maelezo_en and kipimio mirror these fields. id is the table's
 * non-null primary key, while the three text columns may hold null.
 */
package com.torrinor.app.offline.Entity;

public class BuildUpRateEntity {

    /**
     * The fields are public as well as having accessors, so other code can change them directly
     * without going through the setters.
     */
    public int id;
    public String maelezo;
    public String maelezo_en;
    public String kipimio;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaelezo() {
        return maelezo;
    }

    public void setMaelezo(String maelezo) {
        this.maelezo = maelezo;
    }

    public String getMaelezo_en() {
        return maelezo_en;
    }

    public void setMaelezo_en(String maelezo_en) {
        this.maelezo_en = maelezo_en;
    }

    public String getKipimio() {
        return kipimio;
    }

    public void setKipimio(String kipimio) {
        this.kipimio = kipimio;
    }

    public BuildUpRateEntity(int id, String maelezo, String maelezo_en, String kipimio) {
        this.id = id;
        this.maelezo = maelezo;
        this.maelezo_en = maelezo_en;
        this.kipimio = kipimio;
    }

}
