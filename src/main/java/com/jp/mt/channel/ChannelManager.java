package com.jp.mt.channel;

import com.jp.mt.bean.NewsChannelTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's news channels. No channel is defined by default.
 */
public class ChannelManager {

    public static List<NewsChannelTable> getMineChannels() {
        return new ArrayList<NewsChannelTable>();
    }
}
