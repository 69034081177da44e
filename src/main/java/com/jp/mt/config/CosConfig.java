package com.jp.mt.config;

/**
 * Where uploads go: bucket, region and the key prefixes of each kind of upload.
 */
public class CosConfig {
    public static final String BUCKET = "yuanmai";
    public static final String REGION = "ap-guangzhou";
    /** Goods introduction media: GOODS_PATH + goodsId + "/" + name. */
    public static final String GOODS_PATH = "goods/";
    /** Show posts: PATH_PREFIX + userId + "/" + name. */
    public static final String PATH_PREFIX = "show/";
    /** Photos picked for a web page: UPLOAD_DIR + userId + "/" + name. */
    public static final String UPLOAD_DIR = "web/";
    /** WeChat payout QR images: QRCODE_PATH + userId + "/" + name. */
    public static final String QRCODE_PATH = "qrcode/";
}
