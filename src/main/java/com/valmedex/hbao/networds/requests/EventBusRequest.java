package com.valmedex.hbao.networds.requests;

/**
 * An event posted on the bus: its name (an EventAction) and a text payload such as a tab index or
 * a video id.
 */
public class EventBusRequest {

    private final String name;
    private final String context;

    public EventBusRequest(String name, String context) {
        this.name = name;
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public String getContext() {
        return context;
    }
}
