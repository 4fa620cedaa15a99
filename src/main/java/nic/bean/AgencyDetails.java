/*
 * Plain data holder for one gas agency record: a code and a name plus four numeric location
 * fields. Values are set through the full constructor or the setters and read back through the
 * matching getters.
 */
package nic.bean;

import java.io.Serializable;

/**
 * Serializable, so a whole instance can be written out, for example as an Intent extra or in a
 * Bundle. Every field is a String or an int, which need no extra serialization work.
 */
public class AgencyDetails implements Serializable {
    private String gas_code;
    private String agency_name;
    private int dist_no;
    private int vill_no;
    private int mandal_no;
    private int ocm_no;

    public AgencyDetails() {
    }

    /**
     * Copies each argument as given, with no checks, so null strings and any int values are stored
     * unchanged.
     */
    public AgencyDetails(String gas_code, String agency_name, int dist_no, int vill_no, int mandal_no, int ocm_no) {
        this.gas_code = gas_code;
        this.agency_name = agency_name;
        this.dist_no = dist_no;
        this.vill_no = vill_no;
        this.mandal_no = mandal_no;
        this.ocm_no = ocm_no;
    }

    public String getGas_code() {
        return gas_code;
    }

    public void setGas_code(String gas_code) {
        this.gas_code = gas_code;
    }

    public String getAgency_name() {
        return agency_name;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

    public int getDist_no() {
        return dist_no;
    }

    public void setDist_no(int dist_no) {
        this.dist_no = dist_no;
    }

    public int getVill_no() {
        return vill_no;
    }

    public void setVill_no(int vill_no) {
        this.vill_no = vill_no;
    }

    public int getMandal_no() {
        return mandal_no;
    }

    public void setMandal_no(int mandal_no) {
        this.mandal_no = mandal_no;
    }

    public int getOcm_no() {
        return ocm_no;
    }

    public void setOcm_no(int ocm_no) {
        this.ocm_no = ocm_no;
    }
}
