/*
 * Immutable holder for one player's row of a match result: id, username, winning status, kills and
 * winning amount. All five are kept as the strings passed to the constructor and are only read
 * back through getters. Nothing is parsed or checked, so null or non-numeric kills or amounts pass
 * through unchanged.
 */
package peltelin.appmartpune.com.peltelin.model;

public class FullResultData {

    private String result_id,res_username,res_winning_status,res_kills,res_winning_amt;

    public String getResult_id() {
        return result_id;
    }

    public String getRes_username() {
        return res_username;
    }

    public String getRes_winning_status() {
        return res_winning_status;
    }

    public String getRes_kills() {
        return res_kills;
    }

    public String getRes_winning_amt() {
        return res_winning_amt;
    }

    public FullResultData(String result_id, String res_username, String res_winning_status, String res_kills, String res_winning_amt) {
        this.result_id = result_id;
        this.res_username = res_username;
        this.res_winning_status = res_winning_status;
        this.res_kills = res_kills;
        this.res_winning_amt = res_winning_amt;
    }
}
