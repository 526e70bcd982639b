// Stand-in for the SMS verification SDK (cn.smssdk), which cannot be had here. It sends no SMS:
// getVerificationCode issues a random four-digit code and keeps it per phone (read it with
// getIssuedCode), and submitVerificationCode checks the code given against the kept one. Each
// outcome reaches the registered handlers on a background thread as afterEvent(event, result,
// data): event 2 = code sent, 3 = code submitted; result -1 = complete, 0 = error (data is then
// a Throwable).
package cn.smssdk;

import android.content.Context;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
    private static final int EVENT_GET_VERIFICATION_CODE = 2;
    private static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    private static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
    private static final Map<String, String> codes = new HashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();

    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static void initSDK(Context context, String appKey, String appSecret, boolean warnOnReadContact) {
    }

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterAllEventHandler() {
        handlers.clear();
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        synchronized (SMSSDK.class) {
            codes.put(country + phone, code);
        }
        notifyHandlers(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String kept;
        synchronized (SMSSDK.class) {
            kept = codes.get(country + phone);
        }
        if (kept != null && kept.equals(code)) {
            synchronized (SMSSDK.class) {
                codes.remove(country + phone);
            }
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("country", country);
            data.put("phone", phone);
            notifyHandlers(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            notifyHandlers(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("验证码错误"));
        }
    }

    /** The last code issued for this phone and not yet used, or null. */
    public static synchronized String getIssuedCode(String country, String phone) {
        return codes.get(country + phone);
    }

    private static void notifyHandlers(final int event, final int result, final Object data) {
        final List<EventHandler> targets;
        synchronized (SMSSDK.class) {
            targets = new ArrayList<EventHandler>(handlers);
        }
        new Thread(new Runnable() {
            public void run() {
                for (EventHandler handler : targets)
                    handler.afterEvent(event, result, data);
            }
        }).start();
    }
}
