package com.valmedex.hbao.networds.responses;

/**
 * One line of the withdrawal notice carousel.
 */
public class BillCarouselResponse {

    private String content;

    public String getContent() {
        return content;
    }
}
