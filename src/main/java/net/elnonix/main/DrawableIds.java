/*
 * Maps names to fixed int values that the class comment calls drawable IDs, so other code can
 * refer to an image, colour or selector by name instead of by number. There are no methods and no
 * mutable state. Every field is a public static final int set from a literal, which makes each one
 * a compile-time constant. Java copies such constants into the class files of the code that reads
 * them, so a changed value only takes effect there after that code is recompiled. Declaration
 * order is neither alphabetical nor numeric, so look fields up by name rather than relying on
 * their position.
 */
package net.elnonix.main;

/**
 * <br>
 * Description: Drawable IDs
 * <br>
 */
public final class DrawableIds {

    /**
     * Each value is written as its own literal and none is derived from another field, so editing
     * one constant never shifts any other; agent, declared further down, sits directly below this
     * one at 2130837506.
     */
    public static final int agent_icon = 2130837507;


    public static final int app_logo = 2130837508;


    public static final int circle_icon = 2130837544;


    public static final int phone = 2130837616;


    public static final int photo = 2130837617;


    /**
     * The two logo variants take adjacent values, 2130837659 and 2130837660, and white_btn follows
     * at 2130837668.
     */
    public static final int ucpaas_logo = 2130837659;
    public static final int ucpaas_logo1 = 2130837660;
    public static final int white_btn = 2130837668;


    /**
     * The three rating states take consecutive values: full 2130837626, empty 2130837627 and half
     * 2130837628.
     */
    public static final int rating_all = 2130837626;


    public static final int rating_empty = 2130837627;


    public static final int rating_half = 2130837628;

    public static final int show_head_toast_bg = 2130837640;


    public static final int pb_load = 2130837615;


    public static final int back = 2130837513;


    public static final int next = 2130837611;


    /**
     * bgcorners_blue and button_bg are 2130837515 and 2130837522, but list_background, declared
     * between other low values, is 2130837671, which shows that numeric order here does not follow
     * declaration order.
     */
    public static final int bgcorners_blue = 2130837515;

    public static final int button_bg = 2130837522;


    public static final int list_background = 2130837671;


    public static final int btn_bg_null = 2130837516;


    public static final int btn_bg_press = 2130837517;


    public static final int buffer = 2130837521;


    public static final int refresh = 2130837629;


    public static final int more = 2130837609;

    /**
     * add64 is 2130837505, one above add100 (2130837504, declared later), which is the lowest
     * value in the class.
     */
    public static final int add64 = 2130837505;
    public static final int ask_type_add_btn_checked = 2130837511;
    public static final int ask_type_add_rad = 2130837512;

    public static final int checkbox_1 = 2130837542;
    public static final int checkbox_2 = 2130837543;

    public static final int hijob_code = 2130837573;
    public static final int agent = 2130837506;

    public static final int emotionstore_progresscancelbtn = 2130837547;

    public static final int black = 2130837670;

    /**
     * The home button group uses four consecutive values: 2130837574 for the base name, then
     * 2130837575, 2130837576 and 2130837577 for the _d, _n and _s suffixes.
     */
    public static final int home_btn_bg = 2130837574;
    public static final int home_btn_bg_d = 2130837575;
    public static final int home_btn_bg_n = 2130837576;
    public static final int home_btn_bg_s = 2130837577;

    public static final int button_corners = 2130837525;
    public static final int ic_richpush_actionbar_back = 2130837583;
    public static final int ic_richpush_actionbar_divider = 2130837584;
    public static final int richpush_btn_selector = 2130837631;
    public static final int button_red_bg = 2130837532;
    public static final int search_bar_edit_normal = 2130837632;
    public static final int button_white_bg = 2130837537;
    public static final int search_bar_edit_pressed = 2130837633;
    public static final int search_bar_icon_normal = 2130837635;
    public static final int button_red_press = 2130837534;
    public static final int search_bar_edit_selector = 2130837634;
    public static final int button_red_checked = 2130837533;
    public static final int button_red = 2130837531;

    public static final int public_comment = 2130837622;
    public static final int public_down = 2130837623;
    public static final int public_see = 2130837624;
    public static final int public_up = 2130837625;
    /**
     * add100 at 2130837504 is the smallest value among all fields shown.
     */
    public static final int add100 = 2130837504;
    public static final int button_corners_black = 2130837526;

    public static final int button_green = 2130837530;


    /**
     * In this pair the focused field has the higher value, 2130837614 against 2130837613, while in
     * point_focused and point_unfocused below it is the other way round. The extra spaces before
     * the names from here on only affect layout, not the constants.
     */
    public static final int  page_indicator_focused = 2130837614;
    public static final int  page_indicator = 2130837613;


    /**
     * The f_ group ascends from 2130837549 to 2130837563 in declaration order, except that
     * 2130837554 belongs to f_lingjie, declared separately further down.
     */
    public static final int  f_bao           = 2130837549;
    public static final int  f_coffee        = 2130837550;
    public static final int  f_comment       = 2130837551;
    public static final int  f_feiji         = 2130837552;
    public static final int  f_jiushengquan  = 2130837553;
    public static final int  f_maozi         = 2130837555;
    public static final int  f_pinlun        = 2130837556;
    public static final int  f_set           = 2130837557;
    public static final int  f_suo           = 2130837558;
    public static final int  f_update        = 2130837559;
    public static final int  f_user          = 2130837560;
    public static final int  f_xinfeng       = 2130837561;
    public static final int  f_xinxin        = 2130837562;
    public static final int  f_yanjing       = 2130837563;

    /**
     * The t_ fields ascend in declaration order, from t_cu at 2130837642 to t_xiaonei at
     * 2130837656.
     */
    public static final int  t_cu            = 2130837642;
    public static final int  t_fu            = 2130837643;

    public static final int  t_jia           = 2130837645;
    public static final int  t_jiajiao       = 2130837646;
    public static final int  t_li            = 2130837647;
    public static final int  t_lin           = 2130837648;
    public static final int  t_mo            = 2130837649;
    public static final int  t_paidan        = 2130837650;
    public static final int  t_qita          = 2130837651;
    public static final int  t_she           = 2130837652;
    public static final int  t_shou          = 2130837653;
    public static final int  t_wenyuan       = 2130837654;
    public static final int  t_wu            = 2130837655;
    public static final int  t_xiaonei       = 2130837656;

    /**
     * btn_down is 2130837518, just below btn_n at 2130837519 and btn_y at 2130837520, so the y/n
     * pair is declared in reverse numeric order.
     */
    public static final int  btn_down        = 2130837518;


    public static final int  btn_y        = 2130837520;
    public static final int  btn_n        = 2130837519;
    /**
     * point_focused (2130837619) and point_unfocused (2130837620) are adjacent, with the focused
     * one lower.
     */
    public static final int      point_focused             = 2130837619;
    public static final int       point_unfocused             = 2130837620;

    /**
     * The fields from here to the end mostly ascend by value, from 2130837509; the exceptions are
     * noted where they occur.
     */
    public static final int apply_more = 2130837509;
    public static final int ask_type_add_btn = 2130837510;
    public static final int back_to = 2130837514;
    public static final int button_blue = 2130837523;
    public static final int button_chat_bg = 2130837524;
    public static final int button_corners_press = 2130837527;
    public static final int button_corners_press_small = 2130837528;
    public static final int button_corners_small = 2130837529;
    public static final int button_round_bg = 2130837535;
    public static final int button_round_bg_small = 2130837536;
    public static final int button_white_bgnull = 2130837538;
    public static final int button_white_bgpress = 2130837539;
    public static final int chat_chat = 2130837540;
    public static final int chat_top = 2130837541;
    public static final int crop__ic_cancel = 2130837545;
    public static final int crop__ic_done = 2130837546;
    public static final int exit = 2130837548;
    public static final int f_lingjie = 2130837554;
    public static final int feed_img = 2130837564;
    public static final int find_ask = 2130837565;
    public static final int find_corners = 2130837566;
    public static final int find_hi = 2130837567;
    public static final int focus_comp = 2130837568;
    public static final int good_chat = 2130837569;
    /**
     * The three guide images are consecutive, 2130837570 to 2130837572.
     */
    public static final int guide_1 = 2130837570;
    public static final int guide_2 = 2130837571;
    public static final int guide_3 = 2130837572;
    public static final int i_acp = 2130837578;
    public static final int i_fangdajing = 2130837579;
    public static final int i_love = 2130837580;
    public static final int i_new = 2130837581;
    public static final int ic_launcher = 2130837582;
    public static final int img_area = 2130837585;
    public static final int img_job_type = 2130837586;
    public static final int img_maozi = 2130837587;
    public static final int img_pay_type = 2130837588;
    public static final int img_see = 2130837589;
    public static final int img_time = 2130837590;
    public static final int index_acp = 2130837591;
    public static final int index_find = 2130837592;
    public static final int index_find_press = 2130837593;
    public static final int index_index = 2130837594;
    public static final int index_index_press = 2130837595;
    public static final int index_job_add = 2130837596;
    public static final int index_job_list = 2130837597;
    public static final int index_job_list_press = 2130837598;
    public static final int index_person = 2130837599;
    public static final int index_person_press = 2130837600;
    public static final int index_search_resume = 2130837601;
    public static final int input_frame = 2130837602;
    public static final int launch = 2130837603;
    public static final int login_btn = 2130837604;
    public static final int logo = 2130837605;
    public static final int logo_32 = 2130837606;
    public static final int logo_64 = 2130837607;
    public static final int logo_slogan = 2130837608;
    /**
     * ltgray and ltyellow jump to 2130837672 and 2130837673, breaking the ascending run that
     * my_rating resumes at 2130837610.
     */
    public static final int ltgray = 2130837672;
    public static final int ltyellow = 2130837673;
    public static final int my_rating = 2130837610;
    /**
     * The two namcard picker fields take 2130837674 (hover) and 2130837675 (normal), also outside
     * the surrounding run.
     */
    public static final int namcard_picker_bkg_hover = 2130837674;
    public static final int namcard_picker_bkg_normal = 2130837675;
    public static final int p_apply_list = 2130837612;
    public static final int photo_bg = 2130837618;
    public static final int progress_rotate = 2130837621;
    public static final int research = 2130837630;
    /**
     * The three sex fields are consecutive, 2130837636 to 2130837638.
     */
    public static final int sex_boy = 2130837636;
    public static final int sex_girl = 2130837637;
    public static final int sex_unkown = 2130837638;
    public static final int share = 2130837639;
    public static final int sidebar_background = 2130837641;
    public static final int title_pen = 2130837657;
    public static final int title_room = 2130837658;
    /**
     * Both transparent fields sit in the high range, 2130837676 and 2130837677, while up, declared
     * next, returns to 2130837661.
     */
    public static final int transparent = 2130837676;
    public static final int transparent_background = 2130837677;
    public static final int up = 2130837661;
    /**
     * view_add_1 to view_add_6 are consecutive, 2130837662 to 2130837667, so each suffix number
     * maps to one step in value.
     */
    public static final int view_add_1 = 2130837662;
    public static final int view_add_2 = 2130837663;
    public static final int view_add_3 = 2130837664;
    public static final int view_add_4 = 2130837665;
    public static final int view_add_5 = 2130837666;
    public static final int view_add_6 = 2130837667;
    /**
     * This field, at 2130837678, is the highest value in the class. The values 2130837670 to
     * 2130837678 go only to black, list_background, ltgray, ltyellow, the two namcard pickers, the
     * two transparent fields and this one.
     */
    public static final int widget_edit_block_bg_normal = 2130837678;
    /**
     * xlistview_arrow, at 2130837669, is the highest value outside that group of nine, one above
     * white_btn at 2130837668.
     */
    public static final int xlistview_arrow = 2130837669;
}
