/*
 * Data holder for one village, identified by district, mandal and village numbers together with
 * its name, and filled by the constructor or the setters.
 */
package nic.bean;

public class Village {

    private int dist_no;
    private int mandal_no;
    private int village_no;
    private  String  vill_name;

    public Village() {
    }

    /**
     * Stores arguments without checks. The mandal number here is called mandal_no, while Mandal
     * names its own number mandal_code.
     */
    public Village(int dist_no, int mandal_no, int village_no, String vill_name) {
        this.dist_no = dist_no;
        this.mandal_no = mandal_no;
        this.village_no = village_no;
        this.vill_name = vill_name;
    }

    public int getDist_no() {
        return dist_no;
    }

    public void setDist_no(int dist_no) {
        this.dist_no = dist_no;
    }

    public int getMandal_no() {
        return mandal_no;
    }

    public void setMandal_no(int mandal_no) {
        this.mandal_no = mandal_no;
    }

    public int getVillage_no() {
        return village_no;
    }

    public void setVillage_no(int village_no) {
        this.village_no = village_no;
    }

    public String getVill_name() {
        return vill_name;
    }

    public void setVill_name(String vill_name) {
        this.vill_name = vill_name;
    }
}
