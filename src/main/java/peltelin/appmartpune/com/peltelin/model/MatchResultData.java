/*
 * Immutable record holding the same twelve string fields as MatchListData for a match shown among
 * results. Each value is set once in the constructor and only read through getters, and no field
 * is converted or validated, so numeric-looking values such as prize or entry fee stay text.
 */
package peltelin.appmartpune.com.peltelin.model;

public class MatchResultData {

    private String match_id,match_title,datee,timee,prize,per_kill,entry_fee,type,version,map,match_status,seat_status;

    public String getMatch_id() {
        return match_id;
    }

    public String getMatch_title() {
        return match_title;
    }

    public String getDatee() {
        return datee;
    }

    /**
     * Returned exactly as stored; any date or time formatting happens wherever this value is
     * displayed.
     */
    public String getTimee() {
        return timee;
    }

    public String getPrize() {
        return prize;
    }

    public String getPer_kill() {
        return per_kill;
    }

    public String getEntry_fee() {
        return entry_fee;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getMap() {
        return map;
    }

    public String getMatch_status() {
        return match_status;
    }

    public String getSeat_status() {
        return seat_status;
    }

    /**
     * The twelve String parameters map one-to-one onto the fields in declaration order, so a
     * misordered call compiles silently and shifts values into the wrong getters.
     */
    public MatchResultData(String match_id, String match_title, String datee, String timee, String prize, String per_kill, String entry_fee, String type, String version, String map, String match_status, String seat_status) {
        this.match_id = match_id;
        this.match_title = match_title;
        this.datee = datee;
        this.timee = timee;
        this.prize = prize;
        this.per_kill = per_kill;
        this.entry_fee = entry_fee;
        this.type = type;
        this.version = version;
        this.map = map;
        this.match_status = match_status;
        this.seat_status = seat_status;
    }
}
