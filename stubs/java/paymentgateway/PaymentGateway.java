package paymentgateway;

import java.util.Map;

/**
 * Stand-in for the payment gateway, a billing service that can't be had here. It takes the app's
 * order and answers unpaid; only a test's own call to answerPaidForTest(true) makes it answer paid.
 */
public class PaymentGateway {

    public interface Callback {
        void onPaid(Map<String, String> order);

        void onUnpaid(String reason);
    }

    private static boolean answerPaid;

    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public static void startPayment(Map<String, String> order, Callback callback) {
        if (answerPaid)
            callback.onPaid(order);
        else
            callback.onUnpaid("The payment of ₹ " + order.get("TXN_AMOUNT") + " was not made");
    }
}
