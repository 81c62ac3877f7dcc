/*
 * Builds every back-end endpoint at class load by joining DOMAIN_OR_IP, a user or admin base path,
 * and a script name. All of these are static final and computed once, so the property has to be
 * set before the class is first touched. Changing it afterwards has no effect.
 */
package peltelin.appmartpune.com.peltelin.utils;

public class ServerAddress {


    // The back end's address, over HTTPS: the system property peltelin.server points a run at another host
    public static final String DOMAIN_OR_IP=System.getProperty("peltelin.server","https://game-server.example");
    /**
     * For example, LOGIN_USER becomes DOMAIN_OR_IP followed by "/pelteLin/User/loginRequest.php".
     */
    public static final String USER_BASE_URL=DOMAIN_OR_IP+"/pelteLin/User/";
    /**
     * The admin base path starts "/PelteLin" with a capital P while the user path starts
     * "/pelteLin", so on a case-sensitive server these are distinct directories.
     */
    public static final String ADMIN_BASE_URL=DOMAIN_OR_IP+"/PelteLin/Admin/";
    public static final String REGISTER_USER =USER_BASE_URL+"RegisterUser1.php";
    public static final String LOGIN_USER =USER_BASE_URL+"loginRequest.php";
    public static final String GET_ALL_MATCHES =USER_BASE_URL+"get_all_matches.php";
    public static final String SEAT_BOOKING_REQUEST =USER_BASE_URL+"seat_booking_request.php";
    public static final String UPDATE_DEVICE_TOKEN =USER_BASE_URL+"update_device_token.php";
    public static final String GET_ONGOING_MATCHES =USER_BASE_URL+"get_ongoing_matches.php";
    public static final String GET_FINISHED_MATCHES =USER_BASE_URL+"get_finished_matches.php";
    public static final String GET_PARTICIPANT_NAMES =USER_BASE_URL+"get_participants_names.php";
    public static final String GET_ROOM_ID_PASSWORD =USER_BASE_URL+"get_room_id_password.php";
    public static final String ADD_MONEY_TO_WALLETE =USER_BASE_URL+"add_money_to_wallet.php";
    public static final String GET_WALLETE_BALANCE =USER_BASE_URL+"get_wallet_balance.php";
    public static final String GET_MY_PASSES_LIST =USER_BASE_URL+"get_my_passes_list.php";
    public static final String PLACE_WITHDRAWL_REQUEST =USER_BASE_URL+"place_withdrawl_request.php";
    public static final String RESET_PASSWORD =USER_BASE_URL+"reset_password.php";
    public static final String GET_FULL_RESULT =USER_BASE_URL+"get_fill_result.php";

    /**
     * A complete address on its own host, not built from DOMAIN_OR_IP, so the system property does
     * not move it.
     */
    public static final String SEND_OTP = "http://otp-service.example/WomenSafety/GetOTP.php";

}
