package com.jp.mt.app;

import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.main.bean.AppVersionResult;
import com.jp.mt.ui.main.bean.MessageCount;
import com.jp.mt.util.WeChatShare;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The app: holds the signed-in user, the app config, the message/cart counts (none until loaded) and the home data
 * loaded at start-up.
 */
public class AppApplication extends BaseApplication {
    private UserInfo user;
    private AppVersionResult appConfig;
    private MessageCount messageCount = new MessageCount();
    private HomeData homeData;

    /** Goods page that is open now. */
    public int currentGoodsId = 0;
    /** Goods whose command this app copied last (a pasted copy of it is not opened again). */
    public int lastCopiedGoodsId = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConstants.init(this);
        WeChatShare.init(this);
        FileDownloader.setup(this);
    }

    /**
     * The signed-in user. (No getUser(): Android's ContextWrapper has a getUser() of its own, so
     * callers use this name.)
     */
    public UserInfo getUserInfo() {
        return user;
    }

    public UserInfo getCurrentUser() {
        return user;
    }

    public void setUserInfo(UserInfo user) {
        this.user = user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public AppVersionResult getAppConfig() {
        return appConfig;
    }

    public AppVersionResult getConfig() {
        return appConfig;
    }

    public AppVersionResult getShareConfig() {
        return appConfig;
    }

    public AppVersionResult getAppVersion() {
        return appConfig;
    }

    public void setAppConfig(AppVersionResult appConfig) {
        this.appConfig = appConfig;
    }

    public MessageCount getMessageCount() {
        return messageCount;
    }

    public MessageCount getCountInfo() {
        return messageCount;
    }

    public MessageCount getCartData() {
        return messageCount;
    }

    public MessageCount getCartInfo() {
        return messageCount;
    }

    public MessageCount getUserCounts() {
        return messageCount;
    }

    public void setMessageCount(MessageCount messageCount) {
        this.messageCount = messageCount;
    }

    public HomeData getHomeData() {
        return homeData;
    }

    public void setHomeData(HomeData homeData) {
        this.homeData = homeData;
    }

    /** Home page figures (the GetHomeData reply). */
    public static class HomeData {
        /** Goods added today. */
        private int new_product;

        public int getNew_product() {
            return new_product;
        }

        public void setNew_product(int new_product) {
            this.new_product = new_product;
        }
    }
}
