/*
 * Holds a single participant's username string, which is set in the constructor and read back
 * unchanged.
 */
package peltelin.appmartpune.com.peltelin.model;

public class ParticipantNamesData {
    private String pubg_username;

    public String getPubg_username() {
        return pubg_username;
    }

    public ParticipantNamesData(String pubg_username) {
        this.pubg_username = pubg_username;
    }
}
