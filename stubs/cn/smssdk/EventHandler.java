// Stand-in for the SMS verification SDK (cn.smssdk), which cannot be had here: told the outcome
// of each request, on a thread of the SDK.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
