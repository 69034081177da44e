/*
 * Maps each layout name to a fixed int resource ID in Android's packed 0xPPTTEEEE form. Every
 * constant shares the prefix 0x7f0b, and only the low 16-bit entry field changes. Entries start at
 * 0x0000 and rise by one per declaration, following the alphabetical order of the names, so an
 * ID's low half equals its position in the list. The class holds no state and has no methods:
 * callers only read these constants, and Java copies each value into the code that reads it.
 */
package com.jp.mt;

/**
 * Final and holding only static constants, so it cannot be subclassed, and an instance made
 * through the implicit public no-argument constructor would carry nothing. The '$' is a legal
 * identifier character. It gives this top-level class the binary name com.jp.mt.R$layout, the same
 * one a nested class named layout inside a class com.jp.mt.R would get, so the two cannot sit side
 * by side in one output directory.
 */
public final class R$layout {
    /**
     * First entry, index 0. 0x7f0b0000 is 127*16777216 + 11*65536 = 2131427328, below
     * Integer.MAX_VALUE (2147483647), so every ID here is a positive int. Even the largest value
     * the 16-bit entry field could reach, 0x7f0bffff = 2131492863, stays positive. Growing the
     * list therefore never flips the sign or touches the two high bytes.
     */
    public static final int abc_action_bar_title_item=0x7f0b0000;
    public static final int abc_action_bar_up_container=0x7f0b0001;
    public static final int abc_action_menu_item_layout=0x7f0b0002;
    public static final int abc_action_menu_layout=0x7f0b0003;
    public static final int abc_action_mode_bar=0x7f0b0004;
    public static final int abc_action_mode_close_item_material=0x7f0b0005;
    public static final int abc_activity_chooser_view=0x7f0b0006;
    public static final int abc_activity_chooser_view_list_item=0x7f0b0007;
    public static final int abc_alert_dialog_button_bar_material=0x7f0b0008;
    public static final int abc_alert_dialog_material=0x7f0b0009;
    public static final int abc_alert_dialog_title_material=0x7f0b000a;
    public static final int abc_dialog_title_material=0x7f0b000b;
    public static final int abc_expanded_menu_layout=0x7f0b000c;
    public static final int abc_list_menu_item_checkbox=0x7f0b000d;
    public static final int abc_list_menu_item_icon=0x7f0b000e;
    public static final int abc_list_menu_item_layout=0x7f0b000f;
    public static final int abc_list_menu_item_radio=0x7f0b0010;
    public static final int abc_popup_menu_header_item_layout=0x7f0b0011;
    public static final int abc_popup_menu_item_layout=0x7f0b0012;
    public static final int abc_screen_content_include=0x7f0b0013;
    public static final int abc_screen_simple=0x7f0b0014;
    public static final int abc_screen_simple_overlay_action_mode=0x7f0b0015;
    public static final int abc_screen_toolbar=0x7f0b0016;
    public static final int abc_search_dropdown_item_icons_2line=0x7f0b0017;
    public static final int abc_search_view=0x7f0b0018;
    public static final int abc_select_dialog_material=0x7f0b0019;
    public static final int abc_tooltip=0x7f0b001a;
    /**
     * Position check: act_about is 27 entries below the first, and its low half 0x001b is 1*16 +
     * 11 = 27, matching the rule that entry equals position. Inserting a new name before this
     * point means every later value must move up by one. Otherwise two names would share an ID and
     * the one-step sequence would break.
     */
    public static final int act_about=0x7f0b001b;
    public static final int act_image_pager=0x7f0b001c;
    public static final int act_main=0x7f0b001d;
    public static final int act_news=0x7f0b001e;
    public static final int act_news_browser=0x7f0b001f;
    public static final int act_news_channel=0x7f0b0020;
    public static final int act_news_detail=0x7f0b0021;
    public static final int act_news_photo_detail=0x7f0b0022;
    public static final int act_photo_detail=0x7f0b0023;
    public static final int act_photos_list=0x7f0b0024;
    public static final int act_publish_zone=0x7f0b0025;
    public static final int act_splash=0x7f0b0026;
    /**
     * Ordering is by character code, so every act_ name comes before every activity_ name: the
     * underscore (95) sorts below the letter i (105). activity_camera follows act_splash and takes
     * 0x0027 = 39, exactly one past act_splash's 0x0026 = 38.
     */
    public static final int activity_camera=0x7f0b0027;
    public static final int activity_image_crop=0x7f0b0028;
    public static final int activity_image_data=0x7f0b0029;
    public static final int activity_image_pager=0x7f0b002a;
    public static final int activity_img_sel=0x7f0b002b;
    public static final int activity_log=0x7f0b002c;
    public static final int activity_photo_view=0x7f0b002d;
    public static final int activity_post_images=0x7f0b002e;
    public static final int activity_video_detail=0x7f0b002f;
    public static final int activity_video_play=0x7f0b0030;
    public static final int activity_video_view=0x7f0b0031;
    public static final int address_picker_view=0x7f0b0032;
    public static final int app_bar_news=0x7f0b0033;
    public static final int app_bar_video=0x7f0b0034;
    /**
     * Because each field is a static final int with a constant initializer, Java copies its value
     * into every class that reads it. Changing 0x7f0b0035 here reaches other classes only when
     * they are recompiled against this one; stale copies keep the old number.
     */
    public static final int banner=0x7f0b0035;
    public static final int bar_normal=0x7f0b0036;
    public static final int bind_phone_act=0x7f0b0037;
    public static final int brand_act=0x7f0b0038;
    public static final int brand_apply_act=0x7f0b0039;
    public static final int brand_detail_list=0x7f0b003a;
    public static final int brand_floating_button=0x7f0b003b;
    public static final int brand_list_act=0x7f0b003c;
    public static final int brand_list_floating_button=0x7f0b003d;
    public static final int brand_list_frament=0x7f0b003e;
    public static final int brand_list_item=0x7f0b003f;
    public static final int brand_supplier_apply_act=0x7f0b0040;
    public static final int brand_template_list_item=0x7f0b0041;
    public static final int buttom_action=0x7f0b0042;
    public static final int camera=0x7f0b0043;
    public static final int camera_intent=0x7f0b0044;
    public static final int camera_view=0x7f0b0045;
    public static final int chat_input_camera_view=0x7f0b0046;
    public static final int chat_input_layout=0x7f0b0047;
    public static final int chat_input_layout_actoin=0x7f0b0048;
    public static final int chat_inputmore_fragment=0x7f0b0049;
    public static final int chat_inputmore_layout=0x7f0b004a;
    public static final int chat_layout=0x7f0b004b;
    public static final int chat_notice_layout=0x7f0b004c;
    public static final int classify_activity=0x7f0b004d;
    public static final int classify_frament=0x7f0b004e;
    public static final int classify_product_list_frament=0x7f0b004f;
    public static final int classify_product_list_item=0x7f0b0050;
    public static final int classify_tab_item=0x7f0b0051;
    public static final int common_list_frament=0x7f0b0052;
    public static final int contact_friend_profile_layout=0x7f0b0053;
    public static final int contact_layout=0x7f0b0054;
    public static final int contact_list=0x7f0b0055;
    public static final int contact_selecable_adapter_item=0x7f0b0056;
    public static final int conversation_adapter=0x7f0b0057;
    public static final int conversation_custom_adapter=0x7f0b0058;
    public static final int conversation_layout=0x7f0b0059;
    public static final int custom_tab=0x7f0b005a;
    /**
     * Each field is a constant variable with a distinct value, so any set of these IDs can serve
     * as case labels in one switch. Two fields holding the same number would make such a switch
     * fail to compile with a duplicate label. The one-step numbering rules that out as long as it
     * holds.
     */
    public static final int design_bottom_navigation_item=0x7f0b005b;
    public static final int design_bottom_sheet_dialog=0x7f0b005c;
    public static final int design_layout_snackbar=0x7f0b005d;
    public static final int design_layout_snackbar_include=0x7f0b005e;
    public static final int design_layout_tab_icon=0x7f0b005f;
    public static final int design_layout_tab_text=0x7f0b0060;
    public static final int design_menu_item_action_area=0x7f0b0061;
    public static final int design_navigation_item=0x7f0b0062;
    public static final int design_navigation_item_header=0x7f0b0063;
    public static final int design_navigation_item_separator=0x7f0b0064;
    public static final int design_navigation_item_subheader=0x7f0b0065;
    public static final int design_navigation_menu=0x7f0b0066;
    public static final int design_navigation_menu_item=0x7f0b0067;
    public static final int design_text_input_password_icon=0x7f0b0068;
    /**
     * To go from an ID back to a name, subtract 0x7f0b0000 and count that many entries from the
     * top. For example, 0x7f0b0069 - 0x7f0b0000 = 0x69 = 6*16 + 9 = 105, and the entry at position
     * 105 is dialog_ad.
     */
    public static final int dialog_ad=0x7f0b0069;
    public static final int dialog_comment=0x7f0b006a;
    public static final int dialog_loading=0x7f0b006b;
    public static final int dialog_loading_tip=0x7f0b006c;
    public static final int dialog_log=0x7f0b006d;
    public static final int drawer_switch=0x7f0b006e;
    public static final int face_group_icon=0x7f0b006f;
    public static final int fra_care_main=0x7f0b0070;
    public static final int fra_circle_list=0x7f0b0071;
    public static final int fra_news_photo_detail=0x7f0b0072;
    public static final int fragment_capture=0x7f0b0073;
    public static final int fragment_face=0x7f0b0074;
    public static final int fragment_img_sel=0x7f0b0075;
    public static final int fragment_patrol_filter=0x7f0b0076;
    public static final int framents_news=0x7f0b0077;
    public static final int goods_activity=0x7f0b0078;
    public static final int goods_chat_fragment=0x7f0b0079;
    public static final int goods_detail_fragment=0x7f0b007a;
    public static final int goods_fragment=0x7f0b007b;
    public static final int goods_info_fragment=0x7f0b007c;
    public static final int goods_item_banner=0x7f0b007d;
    public static final int goods_item_content=0x7f0b007e;
    public static final int goods_list_item=0x7f0b007f;
    public static final int goods_sku_fragment=0x7f0b0080;
    public static final int goods_web_fragment=0x7f0b0081;
    public static final int group_apply_manager_activity=0x7f0b0082;
    public static final int group_apply_manager_layout=0x7f0b0083;
    public static final int group_apply_member_activity=0x7f0b0084;
    public static final int group_fragment_del_members=0x7f0b0085;
    public static final int group_fragment_invite_members=0x7f0b0086;
    public static final int group_fragment_members=0x7f0b0087;
    public static final int group_info_activity=0x7f0b0088;
    public static final int group_info_fragment=0x7f0b0089;
    public static final int group_info_layout=0x7f0b008a;
    public static final int group_member_adpater=0x7f0b008b;
    public static final int group_member_apply_adpater=0x7f0b008c;
    public static final int group_member_del_adpater=0x7f0b008d;
    public static final int group_member_del_layout=0x7f0b008e;
    public static final int group_member_invite_layout=0x7f0b008f;
    public static final int group_member_layout=0x7f0b0090;
    public static final int group_member_pop_menu=0x7f0b0091;
    public static final int im_chat_activity=0x7f0b0092;
    public static final int im_chat_list_activity=0x7f0b0093;
    /**
     * Reading any of these fields from another class does not start initialization of R$layout,
     * since access to a constant variable is resolved to its value rather than to a field load.
     * The class body also has no static initializer, so nothing runs on first use either way.
     */
    public static final int index_fl_grid_item=0x7f0b0094;
    public static final int index_fl_list_item=0x7f0b0095;
    public static final int index_fragment=0x7f0b0096;
    public static final int index_mc_list_item=0x7f0b0097;
    public static final int index_tuijian_list_item=0x7f0b0098;
    public static final int item_about_detail=0x7f0b0099;
    public static final int item_address_text=0x7f0b009a;
    public static final int item_circle_list=0x7f0b009b;
    public static final int item_circle_not_read_news=0x7f0b009c;
    public static final int item_circle_viewstub_imgbody=0x7f0b009d;
    public static final int item_circle_viewstub_imgbody_full=0x7f0b009e;
    public static final int item_circle_viewstub_urlbody=0x7f0b009f;
    public static final int item_content_news_detail=0x7f0b00a0;
    public static final int item_expand_shink=0x7f0b00a1;
    public static final int item_face=0x7f0b00a2;
    public static final int item_floating_action_button=0x7f0b00a3;
    public static final int item_grid_photo=0x7f0b00a4;
    public static final int item_img_sel=0x7f0b00a5;
    public static final int item_img_sel_folder=0x7f0b00a6;
    public static final int item_img_sel_take_photo=0x7f0b00a7;
    public static final int item_log=0x7f0b00a8;
    public static final int item_news=0x7f0b00a9;
    public static final int item_news_channel=0x7f0b00aa;
    public static final int item_news_photo=0x7f0b00ab;
    public static final int item_pager_image=0x7f0b00ac;
    public static final int item_photo=0x7f0b00ad;
    public static final int item_post_activity=0x7f0b00ae;
    public static final int item_ranking_card=0x7f0b00af;
    public static final int item_social_comment=0x7f0b00b0;
    public static final int item_url_list=0x7f0b00b1;
    public static final int item_url_list_full=0x7f0b00b2;
    public static final int item_video_image_list=0x7f0b00b3;
    public static final int item_video_image_list_full=0x7f0b00b4;
    public static final int item_video_list=0x7f0b00b5;
    public static final int item_zone_header=0x7f0b00b6;
    /**
     * Neighbouring entries differ by exactly one: jz_dialog_brightness is 0x00b7 = 183, and
     * jz_dialog_progress is 0x00b8 = 184. A value that does not equal its entry's position in the
     * list therefore points straight to a gap or a repeat somewhere above it.
     */
    public static final int jz_dialog_brightness=0x7f0b00b7;
    public static final int jz_dialog_progress=0x7f0b00b8;
    public static final int jz_dialog_volume=0x7f0b00b9;
    public static final int jz_layout_clarity=0x7f0b00ba;
    public static final int jz_layout_clarity_item=0x7f0b00bb;
    public static final int jz_layout_standard=0x7f0b00bc;
    public static final int kf_activity=0x7f0b00bd;
    public static final int layout_dialog=0x7f0b00be;
    public static final int layout_dialog_default=0x7f0b00bf;
    public static final int layout_ensure_dialog=0x7f0b00c0;
    public static final int layout_face_grid=0x7f0b00c1;
    public static final int layout_guige=0x7f0b00c2;
    public static final int layout_icon_node=0x7f0b00c3;
    public static final int layout_image_data_camera_listitem=0x7f0b00c4;
    public static final int layout_image_data_content_listitem=0x7f0b00c5;
    public static final int layout_image_data_grid=0x7f0b00c6;
    public static final int layout_image_floder_listitem=0x7f0b00c7;
    public static final int layout_image_floder_pop=0x7f0b00c8;
    public static final int layout_image_picker_actionbar=0x7f0b00c9;
    public static final int layout_imagepicker_camera=0x7f0b00ca;
    public static final int layout_irecyclerview_bat_vs_supper_refresh_header_view=0x7f0b00cb;
    public static final int layout_irecyclerview_classic_refresh_header=0x7f0b00cc;
    public static final int layout_irecyclerview_classic_refresh_header_view=0x7f0b00cd;
    public static final int layout_irecyclerview_load_more_footer=0x7f0b00ce;
    public static final int layout_irecyclerview_load_more_footer_error_view=0x7f0b00cf;
    public static final int layout_irecyclerview_load_more_footer_loading_view=0x7f0b00d0;
    public static final int layout_irecyclerview_load_more_footer_the_end_view=0x7f0b00d1;
    public static final int layout_irecyclerview_load_more_footer_view=0x7f0b00d2;
    public static final int layout_irecyclerview_refresh_header=0x7f0b00d3;
    public static final int layout_progress=0x7f0b00d4;
    public static final int layout_select_photo_image=0x7f0b00d5;
    public static final int layout_selectable_header=0x7f0b00d6;
    public static final int layout_share_menu=0x7f0b00d7;
    public static final int layout_share_menu_notice=0x7f0b00d8;
    public static final int layout_share_normal=0x7f0b00d9;
    public static final int layout_tab=0x7f0b00da;
    public static final int layout_tab_bottom=0x7f0b00db;
    public static final int layout_tab_left=0x7f0b00dc;
    public static final int layout_tab_right=0x7f0b00dd;
    public static final int layout_tab_segment=0x7f0b00de;
    public static final int layout_tab_top=0x7f0b00df;
    public static final int layout_top_msg=0x7f0b00e0;
    public static final int line_controller_view=0x7f0b00e1;
    public static final int list_end=0x7f0b00e2;
    public static final int login_act=0x7f0b00e3;
    public static final int market_activity=0x7f0b00e4;
    public static final int market_product_list_item=0x7f0b00e5;
    /**
     * me_act comes before me_address_act because the names first differ at 'c' versus 'd'. Shared
     * prefixes such as me_ carry no meaning in the number itself. They only end up adjacent
     * because of the sort, so the IDs of one prefix group form a run only by that ordering.
     */
    public static final int me_act=0x7f0b00e6;
    public static final int me_address_act=0x7f0b00e7;
    public static final int me_address_edit_act=0x7f0b00e8;
    public static final int me_address_list_item=0x7f0b00e9;
    public static final int me_fragment=0x7f0b00ea;
    public static final int me_info_edit_act=0x7f0b00eb;
    public static final int me_money_apply_act=0x7f0b00ec;
    public static final int me_money_apply_list_act=0x7f0b00ed;
    public static final int me_money_apply_list_item=0x7f0b00ee;
    public static final int me_money_logs_list_item=0x7f0b00ef;
    public static final int me_qrcode_act=0x7f0b00f0;
    public static final int me_server_group_item=0x7f0b00f1;
    public static final int me_server_web_list_item=0x7f0b00f2;
    public static final int me_team_act=0x7f0b00f3;
    public static final int me_team_header=0x7f0b00f4;
    public static final int me_team_list_item=0x7f0b00f5;
    public static final int me_wallet_act=0x7f0b00f6;
    public static final int me_wallet_get_money_act=0x7f0b00f7;
    public static final int me_wallet_header=0x7f0b00f8;
    public static final int message_act=0x7f0b00f9;
    public static final int message_adapter_content_audio=0x7f0b00fa;
    public static final int message_adapter_content_file=0x7f0b00fb;
    public static final int message_adapter_content_header=0x7f0b00fc;
    public static final int message_adapter_content_image=0x7f0b00fd;
    public static final int message_adapter_content_text=0x7f0b00fe;
    public static final int message_adapter_content_tips=0x7f0b00ff;
    /**
     * At 0x00ff (255) for the previous entry and 0x0100 (256) here, the count carries into the
     * upper byte of the 16-bit entry field, not into the type byte 0x0b. Only after 0xffff, that
     * is 65536 entries, would a further step spill into the type byte and change the prefix.
     */
    public static final int message_adapter_item_content=0x7f0b0100;
    public static final int message_adapter_item_empty=0x7f0b0101;
    public static final int message_list_item=0x7f0b0102;
    public static final int my_camera=0x7f0b0103;
    public static final int my_order_list_detail_item=0x7f0b0104;
    public static final int my_order_mt_list_detail_item=0x7f0b0105;
    public static final int nav_header_news=0x7f0b0106;
    public static final int notification_action=0x7f0b0107;
    public static final int notification_action_tombstone=0x7f0b0108;
    public static final int notification_contentview=0x7f0b0109;
    public static final int notification_media_action=0x7f0b010a;
    public static final int notification_media_cancel_action=0x7f0b010b;
    public static final int notification_template_big_media=0x7f0b010c;
    public static final int notification_template_big_media_custom=0x7f0b010d;
    public static final int notification_template_big_media_narrow=0x7f0b010e;
    public static final int notification_template_big_media_narrow_custom=0x7f0b010f;
    public static final int notification_template_custom_big=0x7f0b0110;
    public static final int notification_template_icon_group=0x7f0b0111;
    public static final int notification_template_lines_media=0x7f0b0112;
    public static final int notification_template_media=0x7f0b0113;
    public static final int notification_template_media_custom=0x7f0b0114;
    public static final int notification_template_part_chronometer=0x7f0b0115;
    public static final int notification_template_part_time=0x7f0b0116;
    public static final int number_button=0x7f0b0117;
    public static final int order_express_act=0x7f0b0118;
    public static final int order_fragment=0x7f0b0119;
    public static final int order_head=0x7f0b011a;
    public static final int order_head_brand=0x7f0b011b;
    public static final int order_info_activity=0x7f0b011c;
    public static final int order_list_frament=0x7f0b011d;
    public static final int order_list_mt_frament=0x7f0b011e;
    /**
     * Renaming an entry can change its sorted position: order_mutli_act sorts before order_my_act
     * because 'u' comes before 'y'. Moving a name to keep alphabetical order means renumbering
     * every entry between its old and new place, here starting from 0x011f = 287.
     */
    public static final int order_mutli_act=0x7f0b011f;
    public static final int order_mutli_detail_item=0x7f0b0120;
    public static final int order_mutli_list_item=0x7f0b0121;
    public static final int order_my_act=0x7f0b0122;
    public static final int order_my_frament=0x7f0b0123;
    public static final int order_my_list_item=0x7f0b0124;
    public static final int order_my_mt_frament=0x7f0b0125;
    public static final int order_my_mt_list_item=0x7f0b0126;
    public static final int order_preview_act=0x7f0b0127;
    public static final int order_preview_list_item=0x7f0b0128;
    public static final int order_search_act=0x7f0b0129;
    public static final int order_search_result_act=0x7f0b012a;
    public static final int pay_act=0x7f0b012b;
    public static final int pay_complete_act=0x7f0b012c;
    public static final int pay_list_item=0x7f0b012d;
    public static final int pii_item_link=0x7f0b012e;
    public static final int pii_item_pic=0x7f0b012f;
    public static final int pii_item_text=0x7f0b0130;
    public static final int pii_item_video=0x7f0b0131;
    public static final int pop_dialog_adapter=0x7f0b0132;
    public static final int pop_menu_adapter=0x7f0b0133;
    public static final int pop_menu_layout=0x7f0b0134;
    public static final int profile_icon_view=0x7f0b0135;
    public static final int scan_activity=0x7f0b0136;
    public static final int scan_result_act=0x7f0b0137;
    public static final int search_act=0x7f0b0138;
    public static final int search_layout=0x7f0b0139;
    public static final int search_result_act=0x7f0b013a;
    public static final int search_result_item=0x7f0b013b;
    public static final int select_dialog_item_material=0x7f0b013c;
    public static final int select_dialog_multichoice_material=0x7f0b013d;
    public static final int select_dialog_singlechoice_material=0x7f0b013e;
    public static final int selection_activity=0x7f0b013f;
    public static final int share_mode_list_item=0x7f0b0140;
    public static final int shopping_cart_act=0x7f0b0141;
    public static final int shopping_cart_detail_item=0x7f0b0142;
    public static final int shopping_cart_list_item=0x7f0b0143;
    public static final int shopping_cart_share_act=0x7f0b0144;
    public static final int shopping_cart_share_list_item=0x7f0b0145;
    public static final int shopping_order_detail_item=0x7f0b0146;
    public static final int show_fragment=0x7f0b0147;
    public static final int show_image_pager_act=0x7f0b0148;
    public static final int show_list_frament=0x7f0b0149;
    public static final int show_list_item=0x7f0b014a;
    /**
     * show_list_item2 follows show_list_item because a name that is a prefix of another sorts
     * first. Its value 0x014b = 256 + 64 + 11 = 331 still equals its position in the list.
     */
    public static final int show_list_item2=0x7f0b014b;
    public static final int show_player_act=0x7f0b014c;
    public static final int show_videoplayer_layout_standard=0x7f0b014d;
    public static final int sku_select_item=0x7f0b014e;
    public static final int spinner_dropdown_style=0x7f0b014f;
    public static final int spinner_item=0x7f0b0150;
    public static final int support_simple_spinner_dropdown_item=0x7f0b0151;
    public static final int sweet_alert_dialog=0x7f0b0152;
    public static final int temp_frament=0x7f0b0153;
    public static final int template_act=0x7f0b0154;
    public static final int template_act_back=0x7f0b0155;
    public static final int template_buy_act=0x7f0b0156;
    public static final int template_favorite_list_item=0x7f0b0157;
    public static final int template_floating_button=0x7f0b0158;
    public static final int template_gv_item=0x7f0b0159;
    public static final int template_list_frament=0x7f0b015a;
    public static final int template_list_frament_main=0x7f0b015b;
    public static final int template_list_item=0x7f0b015c;
    public static final int template_select_item=0x7f0b015d;
    public static final int template_share_list_item=0x7f0b015e;
    public static final int template_web_view_activity=0x7f0b015f;
    public static final int title_bar_layout=0x7f0b0160;
    public static final int tmp_filter_bar_item=0x7f0b0161;
    public static final int toast_custom=0x7f0b0162;
    public static final int today_product_act=0x7f0b0163;
    public static final int ts_four_frament=0x7f0b0164;
    public static final int ts_four_image_item=0x7f0b0165;
    public static final int ts_link_frament=0x7f0b0166;
    public static final int ts_mini_frament=0x7f0b0167;
    public static final int ts_multi_frament=0x7f0b0168;
    public static final int ts_multi_image_item=0x7f0b0169;
    public static final int ts_single_frament=0x7f0b016a;
    public static final int ts_video_frament=0x7f0b016b;
    public static final int tv=0x7f0b016c;
    public static final int tv_hot=0x7f0b016d;
    public static final int view_dialog=0x7f0b016e;
    public static final int web_view_activity=0x7f0b016f;
    public static final int web_view_fragment=0x7f0b0170;
    /**
     * Last entry: 0x0171 = 256 + 112 + 1 = 369, so the list holds 370 layouts at positions 0
     * through 369. A new name sorting after wx_money_code_act would take 0x7f0b0172 without
     * renumbering anything above it.
     */
    public static final int wx_money_code_act=0x7f0b0171;

}
