/*
 * Data holder for one mandal: its district number, its code and its name, filled by the
 * constructor or the setters with no validation.
 */
package nic.bean;

public class Mandal {


    private int dist_no;
    private int mandal_code;
    private  String mandal_name;

    public Mandal() {
    }

    /**
     * Arguments are stored as given, so a null name stays null.
     */
    public Mandal(int dist_no, int mandal_code, String mandal_name) {
        this.dist_no = dist_no;
        this.mandal_code = mandal_code;
        this.mandal_name = mandal_name;
    }

    public int getDist_no() {
        return dist_no;
    }

    public void setDist_no(int dist_no) {
        this.dist_no = dist_no;
    }

    public int getMandal_code() {
        return mandal_code;
    }

    public void setMandal_code(int mandal_code) {
        this.mandal_code = mandal_code;
    }

    public String getMandal_name() {
        return mandal_name;
    }

    public void setMandal_name(String mandal_name) {
        this.mandal_name = mandal_name;
    }
}
