package com.jp.mt.bean;

import java.io.Serializable;

/**
 * A news channel. The channel lists are cached with ACache, which keeps Serializable values.
 */
public class NewsChannelTable implements Serializable {
    private String newsChannelName;

    public String getNewsChannelName() {
        return newsChannelName;
    }
}
