package api;

/** One stop's event in a run status answer: the stop, when and what happened (approach, arrival, start). */
public class BusEvent {
    private String busStopNo;
    private String eventTime;
    private String eventType;

    public String getBusStopNo() {
        return busStopNo;
    }

    public void setBusStopNo(String busStopNo) {
        this.busStopNo = busStopNo;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
