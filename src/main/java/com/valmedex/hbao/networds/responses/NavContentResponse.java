package com.valmedex.hbao.networds.responses;

/**
 * A category tab of the home feed.
 */
public class NavContentResponse {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
