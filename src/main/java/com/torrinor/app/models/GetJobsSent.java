/*
 * Data holder for one job record, filled by Gson from the annotated keys or by the all-fields
 * constructor, with a getter and setter per field. GetKAziSent and GetKAziKubaliwa both parse
 * their "jobs" arrays into lists of this type, so changing a key or field type here changes how
 * both responses are read. Numeric fields are primitive ints, so a missing key reads as 0 rather
 * than null.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class GetJobsSent {
    @SerializedName("id")
    private int id;
    @SerializedName("user_id")
    private int user_id;
    /**
     * Read and written through getAina_ya_kazi and setAina_ya_kazi; no accessor is named after
     * kazi_name.
     */
    @SerializedName("kazi_name")
    private String kazi_name;
    @SerializedName("vipimio_name")
    private String vipimio_name;
    @SerializedName("sehemu_name")
    private String sehemu_name;
    /**
     * Declared int, so Gson reads this key as a number, and a non-numeric string there makes the
     * whole response fail to parse.
     */
    @SerializedName("malipo_name")
    private int malipo_name;
    @SerializedName("action")
    private String action;
    /**
     * As an int, a JSON value such as 1500.0 parses to 1500, but 1500.5 throws during parsing
     * instead of being rounded.
     */
    @SerializedName("bei")
    private int bei;
    /**
     * Stored as received; nothing in this class derives it from bei and idadi or checks it against
     * them.
     */
    @SerializedName("jumla_bei")
    private int jumla_bei;
    @SerializedName("idadi")
    private int idadi;
    @SerializedName("mahali")
    private String mahali;
    @SerializedName("region_name")
    private String region_name;
    @SerializedName("malipo_awamu")
    private String malipo_awamu;
    @SerializedName("description")
    private String description;
    /**
     * Kept as the raw string from the response; no date parsing happens here.
     */
    @SerializedName("created_at")
    private String created_at;

    /**
     * Fifteen positional arguments with adjacent ints and Strings, so swapping two of the same
     * type still compiles; keep call sites in field order.
     */
    public GetJobsSent(int id, int user_id, String kazi_name, String vipimio_name, String sehemu_name, int malipo_name, String action, int bei, int jumla_bei, int idadi, String mahali, String region_name, String malipo_awamu, String description, String created_at) {
        this.id = id;
        this.user_id = user_id;
        this.kazi_name = kazi_name;
        this.vipimio_name = vipimio_name;
        this.sehemu_name = sehemu_name;
        this.malipo_name = malipo_name;
        this.action = action;
        this.bei = bei;
        this.jumla_bei = jumla_bei;
        this.idadi = idadi;
        this.mahali = mahali;
        this.region_name = region_name;
        this.malipo_awamu = malipo_awamu;
        this.description = description;
        this.created_at = created_at;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getAina_ya_kazi() {
        return kazi_name;
    }

    public void setAina_ya_kazi(String aina_ya_kazi) {
        this.kazi_name = aina_ya_kazi;
    }

    public String getVipimio_name() {
        return vipimio_name;
    }

    public void setVipimio_name(String vipimio_name) {
        this.vipimio_name = vipimio_name;
    }

    public String getSehemu_name() {
        return sehemu_name;
    }

    public void setSehemu_name(String sehemu_name) {
        this.sehemu_name = sehemu_name;
    }

    public int getMalipo_name() {
        return malipo_name;
    }

    public void setMalipo_name(int malipo_name) {
        this.malipo_name = malipo_name;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getBei() {
        return bei;
    }

    public void setBei(int bei) {
        this.bei = bei;
    }

    public int getJumla_bei() {
        return jumla_bei;
    }

    public void setJumla_bei(int jumla_bei) {
        this.jumla_bei = jumla_bei;
    }

    public int getIdadi() {
        return idadi;
    }

    public void setIdadi(int idadi) {
        this.idadi = idadi;
    }

    public String getMahali() {
        return mahali;
    }

    public void setMahali(String mahali) {
        this.mahali = mahali;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getMalipo_awamu() {
        return malipo_awamu;
    }

    public void setMalipo_awamu(String malipo_awamu) {
        this.malipo_awamu = malipo_awamu;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
