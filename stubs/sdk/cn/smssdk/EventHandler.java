// Stand-in for MobTech SMSSDK's EventHandler: hears the outcome of each SMS request (see SMSSDK).
package cn.smssdk;

public abstract class EventHandler {

    public abstract void afterEvent(int event, int result, Object data);
}
