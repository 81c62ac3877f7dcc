/*
 * Fixed payment gateway request values: merchant id, channel, industry type, website, and the
 * callback address the gateway uses.
 */
package peltelin.appmartpune.com.peltelin.utils;

public class P_G_Constants {
    // These will be provided by Paytm
    public static final String M_ID = "YOUR_MERCHANT_ID";
    public static final String CHANNEL_ID = "WAP";
    public static final String INDUSTRY_TYPE_ID = "Retail";
    public static final String WEBSITE = "DEFAULT";

    public static final String CALLBACK_URL = "https://securegw.paytm.in/theia/paytmCallback";
}
