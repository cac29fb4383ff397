package com.baidu.zombiecorps.what;

public final class R {
    public static final class attr {
    }

    public static final class drawable {
        public static final int bg_map3 = 2130837504;
        public static final int egame_sdk_btn_close_selector = 2130837505;
        public static final int egame_sdk_btn_green_selector = 2130837506;
        public static final int egame_sdk_btn_grey_selector = 2130837507;
        public static final int egame_sdk_egame_logo = 2130837508;
        public static final int egame_sdk_icon_arrow_right = 2130837509;
        public static final int egame_sdk_icon_pay_alipay = 2130837510;
        public static final int egame_sdk_icon_pay_more = 2130837511;
        public static final int egame_sdk_icon_pay_phone = 2130837512;
        public static final int egame_sdk_list_item_selector = 2130837513;
        public static final int egame_sdk_popup_btn_close_normal = 2130837514;
        public static final int egame_sdk_popup_btn_close_pressed = 2130837515;
        public static final int egame_sdk_popup_btn_green_normal = 2130837516;
        public static final int egame_sdk_popup_btn_green_pressed = 2130837517;
        public static final int egame_sdk_popup_btn_grey_normal = 2130837518;
        public static final int egame_sdk_popup_btn_grey_pressed = 2130837519;
        public static final int egame_sdk_popup_dotted_line = 2130837520;
        public static final int egame_sdk_popup_import_box = 2130837521;
        public static final int egame_sdk_popup_loading = 2130837522;
        public static final int egame_sdk_popup_orange_bg = 2130837523;
        public static final int egame_sdk_popup_parting = 2130837524;
        public static final int egame_sdk_popup_title = 2130837525;
        public static final int egame_sdk_popup_white_bg = 2130837526;
        public static final int egame_sdk_pressed = 2130837527;
        public static final int egame_sdk_progress_loading_style = 2130837528;
        public static final int ic_launcher = 2130837529;
        public static final int icon = 2130837530;
        public static final int music_0 = 2130837531;
    }

    public static final class id {
        public static final int alipay = 2131034126;
        public static final int alipay_layout = 2131034146;
        public static final int close = 2131034114;
        public static final int confirm = 2131034121;
        public static final int custom_service = 2131034155;
        public static final int fee_info_layout = 2131034115;
        public static final int fee_tip = 2131034120;
        public static final int fee_two_layout = 2131034128;
        public static final int game_name_text = 2131034116;
        public static final int icon_alipay = 2131034147;
        public static final int icon_more = 2131034151;
        public static final int icon_phone = 2131034143;
        public static final int input = 2131034131;
        public static final int line = 2131034154;
        public static final int list_layout = 2131034141;
        public static final int logo = 2131034112;
        public static final int more_layout = 2131034150;
        public static final int morepay = 2131034127;
        public static final int number_cancel = 2131034134;
        public static final int number_layout = 2131034130;
        public static final int number_pay = 2131034133;
        public static final int number_tip = 2131034132;
        public static final int one_cancel = 2131034124;
        public static final int one_confirm = 2131034123;
        public static final int one_confirm_btn_layout = 2131034122;
        public static final int other_pay_layout = 2131034125;
        public static final int progress = 2131034136;
        public static final int progress_layout = 2131034135;
        public static final int progress_tip = 2131034137;
        public static final int result_tip = 2131034139;
        public static final int return_game = 2131034140;
        public static final int sms_layout = 2131034142;
        public static final int text1_alipay = 2131034149;
        public static final int text1_more = 2131034153;
        public static final int text1_phone = 2131034145;
        public static final int text_alipay = 2131034148;
        public static final int text_more = 2131034152;
        public static final int text_phone = 2131034144;
        public static final int tip_layout = 2131034138;
        public static final int title = 2131034113;
        public static final int tools_desc_text = 2131034119;
        public static final int tools_name_text = 2131034117;
        public static final int tools_price_text = 2131034118;
        public static final int two_tip = 2131034129;
    }

    public static final class layout {
        public static final int egame_sdk_fee_layout = 2130903040;
        public static final int main = 2130903041;
    }

    public static final class string {
        public static final int app_name = 2130968576;
        public static final int billing = 2130968577;
        public static final int billingNext = 2130968588;
        public static final int billingNextText = 2130968587;
        public static final int billingNextintro = 2130968589;
        public static final int billingText = 2130968580;
        public static final int billingintro = 2130968583;
        public static final int clean = 2130968586;
        public static final int query = 2130968578;
        public static final int queryText = 2130968582;
        public static final int queryintro = 2130968585;
        public static final int unsub = 2130968579;
        public static final int unsubText = 2130968581;
        public static final int unsubintro = 2130968584;
    }
}
