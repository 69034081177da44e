package com.jp.mt.app;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * App-wide settings, event names, directories and screen sizes.
 * Names that the screens use for the same thing share one value.
 */
public class AppConstants {

    /** Base of every backend action: HttpClient posts to API_BASE_URL + action. */
    public static String API_BASE_URL = "http://127.0.0.1:8089/api/";
    /** Files served by the backend (avatars "head" + userId + ".mt", uploads). */
    public static String FILE_BASE_URL = API_BASE_URL.replace("/api/", "/files/");
    public static String BASE_PATH = FILE_BASE_URL;

    public static final String VERSION_NAME = "1.0";

    // ---- RxBus event names (a post reaches the subscribers of an equal name) ----
    public static final String SELECT_ADDRESS = "select_address";
    public static final String ADDRESS_SELECT = SELECT_ADDRESS;
    public static final String ADDRESS_SELECTED = SELECT_ADDRESS;

    public static final String REFRESH_ADDRESS = "reload_address";
    public static final String REFRESH_ADDRESS_LIST = REFRESH_ADDRESS;
    public static final String RELOAD_ADDRESS = REFRESH_ADDRESS;

    public static final String UPDATE_USER_INFO = "reload_user_info";
    public static final String USER_INFO_RELOAD = UPDATE_USER_INFO;
    public static final String RELOAD_USER_INFO = UPDATE_USER_INFO;

    public static final String SHOPPING_CART_CHANGED = "shopping_cart_changed";
    public static final String EVENT_CART_CHANGED = SHOPPING_CART_CHANGED;
    public static final String MESSAGE_COUNT_UPDATED = SHOPPING_CART_CHANGED;
    public static final String REFRESH_SHOPPING_CART = SHOPPING_CART_CHANGED;
    public static final String UPDATE_SHOPPING_CART = SHOPPING_CART_CHANGED;
    public static final String EVENT_UPDATE_CART = SHOPPING_CART_CHANGED;

    public static final String QUANTITY_CHANGED_EVENT = "shopping_cart_quantity";
    public static final String UPDATE_SHOPPING_CART_QUANTITY = QUANTITY_CHANGED_EVENT;

    public static final String FAB_CLICK = "scroll_to_top";
    public static final String SCROLL_TO_TOP = FAB_CLICK;
    public static final String LIST_TO_TOP = FAB_CLICK;
    public static final String EVENT_SCROLL_TO_TOP = FAB_CLICK;

    public static final String EVENT_REFRESH_FAVORITE = "favorite_list_reload";
    public static final String FAVORITE_LIST_RELOAD = EVENT_REFRESH_FAVORITE;

    public static final String SHARE_LOG_SUBMITTED = "share_log_reload";
    public static final String EVENT_SHARE_LOG_REFRESH = SHARE_LOG_SUBMITTED;
    public static final String EVENT_RELOAD = SHARE_LOG_SUBMITTED;

    public static final String SHOW_CHANGED = "show_list_reload";
    public static final String refreshShowListEvent = SHOW_CHANGED;

    public static final String PAY_SUCCESS_EVENT = "pay_success";
    public static final String UPDATE_NEW_PRODUCT = "update_new_product";
    public static final String TEMPLATE_LIST_RELOAD = "template_list_reload";
    public static final String TEMPLATE_RELOAD = "template_reload";
    public static final String RELOAD = "reload";
    public static final String GOODS_PAGE_CHANGE = "goods_page_change";
    public static final String EVENT_ACTIVITY_CLOSE = "activity_close";
    public static final String EVENT_UPLOAD_DONE = "upload_done";

    // ---- content kinds ----
    public static final int VIEW_TYPE_IMAGE = 1;
    public static final int VIEW_TYPE_VIDEO = 2;
    public static final int VIEW_TYPE_NO_LINK = 3;
    public static final String MENU_TYPE_FULL = "full";
    /** ProductCard type of a priced product. */
    public static final String TYPE_PRICED = "P";
    public static final String TYPE_WITH_PRICE = TYPE_PRICED;

    public static final String PAY_RESULT_SUCCESS = "success";
    public static final String PAY_RESULT_FAIL = "fail";
    public static final String PAY_RESULT_CANCEL = "cancel";

    // ---- dialogs (corner radius in dp) ----
    public static final int DIALOG_CORNER_RADIUS = 8;
    public static final int DIALOG_BUTTON_COLOR = DIALOG_CORNER_RADIUS;
    public static final int DIALOG_STYLE = DIALOG_CORNER_RADIUS;
    public static final int DIALOG_WIDTH = DIALOG_CORNER_RADIUS;

    /** Seconds left before another check code may be requested. */
    public static int checkCodeCountdown = 0;

    // ---- directories (set by init; each ends with a separator) ----
    public static String APP_DIR;
    public static String BASE_DIR;
    public static String ROOT_DIR;
    public static String FILE_DIR;
    public static String FILE_PATH;
    public static String IMAGE_DIR;
    public static String IMAGE_DOWNLOAD_DIR;
    public static String ALBUM_PATH;
    public static String DOWNLOAD_PATH;
    public static String VIDEO_DIR;
    public static String VIDEO_DOWNLOAD_DIR;
    public static String CACHE_PATH;
    public static String IMAGE_CACHE_DIR;
    public static String imageCachePath;
    public static String IMAGE_CACHE_PATH;

    // ---- screen (set by init, in pixels) ----
    public static int SCREEN_WIDTH;
    public static int screenWidth;
    public static int screenHeight;
    /** Width of the image grid in a list row. */
    public static int IMAGE_AREA_WIDTH;

    /**
     * Sets the directories under the app's external files directory (the internal one when no
     * external storage is there) and the screen sizes.
     */
    static void init(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        APP_DIR = root.getPath() + "/yuanmai/";
        BASE_DIR = APP_DIR;
        ROOT_DIR = APP_DIR;
        FILE_DIR = APP_DIR;
        FILE_PATH = APP_DIR;
        IMAGE_DIR = APP_DIR + "image/";
        IMAGE_DOWNLOAD_DIR = IMAGE_DIR;
        ALBUM_PATH = IMAGE_DIR;
        DOWNLOAD_PATH = APP_DIR + "download/";
        VIDEO_DIR = APP_DIR + "video/";
        VIDEO_DOWNLOAD_DIR = VIDEO_DIR;
        CACHE_PATH = APP_DIR + "cache/";
        IMAGE_CACHE_DIR = CACHE_PATH;
        imageCachePath = CACHE_PATH;
        IMAGE_CACHE_PATH = CACHE_PATH;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH = dm.widthPixels;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        IMAGE_AREA_WIDTH = dm.widthPixels - (int) (70 * dm.density);
    }
}
