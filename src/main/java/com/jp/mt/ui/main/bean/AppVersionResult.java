/*
 * Plain mutable holder for the app's version information plus a set of ShareURL link descriptors,
 * a CosParams and an ImParams object. Each getter and setter reads or writes its field directly,
 * with no checks or defaults. Unset object fields therefore stay null and unset ints stay 0.
 * Callers read these values through the application object, as ClassifyFrament does for the
 * goods_classify share link, and they must cope with fields the source data left out.
 */
package com.jp.mt.ui.main.bean;

import com.jp.mt.bean.CosParams;
import com.jp.mt.bean.ImParams;

public class AppVersionResult {
    /**
     * Both ints default to 0 when never set, so a 0 here cannot be told apart from a value that
     * was never supplied.
     */
    private int version_code;
    private int need_update;
    /**
     * Nothing here checks the format; the string is returned exactly as it was set.
     */
    private String file_url;
    private String version_desc;
    private String version_name;
    private String version_time;
    private String kf_id;
    private String kf_name;
    /**
     * Stays null unless setArea is called; no fallback instance is created.
     */
    private AreaVersion area;
    /**
     * Each ShareURL field below is an independent link descriptor; none is created by default, so
     * every one stays null until its setter runs.
     */
    private ShareURL about;
    private ShareURL order_service;
    private ShareURL share_cart;
    private ShareURL share_day;
    private ShareURL newcomer;
    private ShareURL kf_url;
    private ShareURL vip;
    private ShareURL vip_apply;
    private ShareURL vip_me;
    private ShareURL goods_introduce;
    /**
     * ClassifyFrament's share button reads getUrl, getCover_image, getShare_title, getDesc and
     * getShare_title_circle from this object. It fills in the {classifyid}, {uid} and
     * {classify_name} placeholders and does no null checks, so this value and those five strings
     * must be present before sharing.
     */
    private ShareURL goods_classify;
    private ShareURL dev_team;
    private ShareURL market;
    private ShareURL wallet;
    /**
     * Stored as given; any use of these parameter objects happens outside this class.
     */
    private CosParams cos_params;
    private ImParams im_params;

    public ShareURL getAbout() {
        return about;
    }

    public AreaVersion getArea() {
        return area;
    }

    public CosParams getCos_params() {
        return cos_params;
    }

    public ShareURL getDev_team() {
        return dev_team;
    }

    public String getFile_url() {
        return file_url;
    }

    public ShareURL getGoods_classify() {
        return goods_classify;
    }

    public ShareURL getGoods_introduce() {
        return goods_introduce;
    }

    public ImParams getIm_params() {
        return im_params;
    }

    public String getKf_id() {
        return kf_id;
    }

    public String getKf_name() {
        return kf_name;
    }

    public ShareURL getKf_url() {
        return kf_url;
    }

    public ShareURL getMarket() {
        return market;
    }

    /**
     * Returned as an int with no mapping to named states; callers interpret the number themselves.
     */
    public int getNeed_update() {
        return need_update;
    }

    public ShareURL getNewcomer() {
        return newcomer;
    }

    public ShareURL getOrder_service() {
        return order_service;
    }

    public ShareURL getShare_cart() {
        return share_cart;
    }

    public ShareURL getShare_day() {
        return share_day;
    }

    /**
     * Same field that setVersion_code writes; a default of 0 comes back if it was never set.
     */
    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_desc() {
        return version_desc;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_time() {
        return version_time;
    }

    public ShareURL getVip() {
        return vip;
    }

    public ShareURL getVip_apply() {
        return vip_apply;
    }

    public ShareURL getVip_me() {
        return vip_me;
    }

    public ShareURL getWallet() {
        return wallet;
    }

    /**
     * Setters overwrite the previous reference without copying or validating, so passing null
     * clears the field.
     */
    public void setAbout(ShareURL about) {
        this.about = about;
    }

    public void setArea(AreaVersion area) {
        this.area = area;
    }

    public void setCos_params(CosParams cos_params) {
        this.cos_params = cos_params;
    }

    public void setDev_team(ShareURL dev_team) {
        this.dev_team = dev_team;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setGoods_classify(ShareURL goods_classify) {
        this.goods_classify = goods_classify;
    }

    public void setGoods_introduce(ShareURL goods_introduce) {
        this.goods_introduce = goods_introduce;
    }

    public void setIm_params(ImParams im_params) {
        this.im_params = im_params;
    }

    public void setKf_id(String kf_id) {
        this.kf_id = kf_id;
    }

    public void setKf_name(String kf_name) {
        this.kf_name = kf_name;
    }

    public void setKf_url(ShareURL kf_url) {
        this.kf_url = kf_url;
    }

    public void setMarket(ShareURL market) {
        this.market = market;
    }

    public void setNeed_update(int need_update) {
        this.need_update = need_update;
    }

    public void setNewcomer(ShareURL newcomer) {
        this.newcomer = newcomer;
    }

    public void setOrder_service(ShareURL order_service) {
        this.order_service = order_service;
    }

    public void setShare_cart(ShareURL share_cart) {
        this.share_cart = share_cart;
    }

    public void setShare_day(ShareURL share_day) {
        this.share_day = share_day;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public void setVersion_desc(String version_desc) {
        this.version_desc = version_desc;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setVersion_time(String version_time) {
        this.version_time = version_time;
    }

    public void setVip(ShareURL vip) {
        this.vip = vip;
    }

    public void setVip_apply(ShareURL vip_apply) {
        this.vip_apply = vip_apply;
    }

    public void setVip_me(ShareURL vip_me) {
        this.vip_me = vip_me;
    }

    public void setWallet(ShareURL wallet) {
        this.wallet = wallet;
    }
}
