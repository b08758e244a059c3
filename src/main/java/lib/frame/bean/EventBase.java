package lib.frame.bean;

/**
 * An EventBus event for the pages: codes under 10000 reach every live page, codes of 10000 and
 * up only the page in front.
 */
public class EventBase {
    private int code;
    private Object[] objs;

    /**
     * With no extra values passed, objs is an empty array rather than null.
     */
    public EventBase(int code, Object... objs) {
        this.code = code;
        this.objs = objs;
    }

    public int getCode() {
        return code;
    }

    public Object[] getObjs() {
        return objs;
    }
}
