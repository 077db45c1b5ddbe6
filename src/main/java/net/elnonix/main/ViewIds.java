/*
 * Maps each named view element to a unique int constant, so code can pick an element out by name
 * instead of by a literal. The values run without gaps from 0x7f090000 for the first field to
 * 0x7f0901bc for the last, one step per field in declaration order, giving 445 distinct numbers.
 * Their upper 16 bits, 0x7f09, differ from the 0x7f03 of LayoutIds and the 0x7f0b of
 * ViewPagerMenuIds. A value from one of these classes therefore never equals a value from another,
 * even where the names match. Each field is a compile-time constant, so it can serve as a switch
 * case label and is copied into callers when they compile, which means callers must be rebuilt
 * after any value changes.
 */
package net.elnonix.main;

/**
 * Only static final fields and no methods, so nothing here is computed at run time and the fields
 * can be read in any order.
 */
public final class ViewIds {
	/**
	 * main_radio is entry 0, and the three radio_ fields follow directly at 0x7f090001 to
	 * 0x7f090003, listed alphabetically as find, index, person.
	 */
	public static final int main_radio = 0x7f090000;
	public static final int radio_find = 0x7f090001;
	public static final int radio_index = 0x7f090002;
	public static final int radio_person = 0x7f090003;
	public static final int title_uni = 0x7f090004;
	public static final int choose_uni_ac = 0x7f090005;
	public static final int pb_loading = 0x7f090006;
	/**
	 * btn_confirm is 0x7f090007, low bits 7, matching its position as the eighth field of the
	 * block.
	 */
	public static final int btn_confirm = 0x7f090007;
	public static final int filter_edit = 0x7f090008;
	public static final int country_lvcountry = 0x7f090009;
	public static final int dialog = 0x7f09000a;
	public static final int sidrbar = 0x7f09000b;
	public static final int content = 0x7f09000c;
	public static final int cencal = 0x7f09000d;
	public static final int save = 0x7f09000e;
	public static final int local = 0x7f09000f;
	/**
	 * app_title at 0x7f090010 is the seventeenth field, so its low 16 bits are 16.
	 */
	public static final int app_title = 0x7f090010;
	public static final int change_resume = 0x7f090011;
	public static final int user_icon = 0x7f090012;
	public static final int status = 0x7f090013;
	public static final int name = 0x7f090014;
	public static final int author_id = 0x7f090015;
	public static final int sex = 0x7f090016;
	public static final int type = 0x7f090017;
	public static final int img = 0x7f090018;
	public static final int time = 0x7f090019;
	public static final int comment = 0x7f09001a;
	public static final int view_count = 0x7f09001b;
	public static final int best_answer = 0x7f09001c;
	public static final int best_area = 0x7f09001d;
	public static final int best_user_icon = 0x7f09001e;
	public static final int best_ctime = 0x7f09001f;
	public static final int best_name = 0x7f090020;
	public static final int best_comment = 0x7f090021;
	public static final int show_comment = 0x7f090022;
	/**
	 * buffer here is 0x7f090023 and has no numeric link to LayoutIds.buffer at 0x7f030007, so the
	 * class prefix decides which one a caller gets.
	 */
	public static final int buffer = 0x7f090023;
	public static final int other = 0x7f090024;
	public static final int ci_icon = 0x7f090025;
	public static final int me = 0x7f090026;
	/**
	 * m_time, m_read and m_content take low 16 bits 0x0027 to 0x0029, and ci_m_icon follows
	 * directly at 0x002a.
	 */
	public static final int m_time = 0x7f090027;
	public static final int m_read = 0x7f090028;
	public static final int m_content = 0x7f090029;
	public static final int ci_m_icon = 0x7f09002a;
	public static final int xlistview = 0x7f09002b;
	public static final int edit = 0x7f09002c;
	public static final int start = 0x7f09002d;
	public static final int user_area = 0x7f09002e;
	public static final int read = 0x7f09002f;
	public static final int catalog = 0x7f090030;
	public static final int title = 0x7f090031;
	public static final int job_lv = 0x7f090032;
	/**
	 * t_left and t_right are adjacent, 0x7f090033 and 0x7f090034, so t_left + 1 equals t_right.
	 */
	public static final int t_left = 0x7f090033;
	public static final int t_right = 0x7f090034;
	public static final int comment_area = 0x7f090035;
	public static final int edit_comment = 0x7f090036;
	public static final int btn_comment = 0x7f090037;
	public static final int et_title = 0x7f090038;
	public static final int et_pay = 0x7f090039;
	public static final int et_need_count = 0x7f09003a;
	/**
	 * The four rb_pay_ fields are consecutive, from 0x7f09003b for day to 0x7f09003e for over, so
	 * rb_pay_day + 3 gives rb_pay_over.
	 */
	public static final int rb_pay_day = 0x7f09003b;
	public static final int rb_pay_week = 0x7f09003c;
	public static final int rb_pay_month = 0x7f09003d;
	public static final int rb_pay_over = 0x7f09003e;
	/**
	 * rb1 to rb15 are fifteen consecutive values from 0x7f09003f to 0x7f09004d, so rb1 + (n - 1)
	 * equals rbn for n from 1 to 15; for example, rb1 + 9 is 0x7f090048, which is rb10. Code that
	 * walks them by adding offsets relies on no field being inserted between them.
	 */
	public static final int rb1 = 0x7f09003f;
	public static final int rb2 = 0x7f090040;
	public static final int rb3 = 0x7f090041;
	public static final int rb4 = 0x7f090042;
	public static final int rb5 = 0x7f090043;
	public static final int rb6 = 0x7f090044;
	public static final int rb7 = 0x7f090045;
	public static final int rb8 = 0x7f090046;
	public static final int rb9 = 0x7f090047;
	public static final int rb10 = 0x7f090048;
	public static final int rb11 = 0x7f090049;
	public static final int rb12 = 0x7f09004a;
	public static final int rb13 = 0x7f09004b;
	public static final int rb14 = 0x7f09004c;
	public static final int rb15 = 0x7f09004d;
	/**
	 * The three quick_send_ fields follow the rb block without a gap, at 0x7f09004e to 0x7f090050.
	 */
	public static final int quick_send_province = 0x7f09004e;
	public static final int quick_send_city = 0x7f09004f;
	public static final int quick_send_area_small = 0x7f090050;
	public static final int et_workplace = 0x7f090051;
	public static final int et_start_time = 0x7f090052;
	public static final int et_end_time = 0x7f090053;
	public static final int exp_area = 0x7f090054;
	public static final int et_content = 0x7f090055;
	public static final int et_demand = 0x7f090056;
	public static final int link_area = 0x7f090057;
	public static final int et_linkman = 0x7f090058;
	public static final int et_linkphone = 0x7f090059;
	/**
	 * rb_no is listed before rb_yes, so rb_no is the lower value, 0x7f09005a, and rb_yes is
	 * 0x7f09005b.
	 */
	public static final int rb_no = 0x7f09005a;
	public static final int rb_yes = 0x7f09005b;
	public static final int txt_what_agent = 0x7f09005c;
	public static final int ll_agent_fee = 0x7f09005d;
	/**
	 * rb_agent_10 through rb_agent_50 are consecutive, 0x7f09005e to 0x7f090061, but the number in
	 * the name does not step evenly. The names 10, 20, 30 and 50 map to offsets 0, 1, 2 and 3, so
	 * no offset can be worked out from the number in a name.
	 */
	public static final int rb_agent_10 = 0x7f09005e;
	public static final int rb_agent_20 = 0x7f09005f;
	public static final int rb_agent_30 = 0x7f090060;
	public static final int rb_agent_50 = 0x7f090061;
	public static final int ll_what_resume_checked = 0x7f090062;
	public static final int cb_resume_checked = 0x7f090063;
	public static final int txt_what_checked = 0x7f090064;
	public static final int ll_what_resume_checked_next = 0x7f090065;
	public static final int cb_add_agreement = 0x7f090066;
	public static final int txt_add_agreement = 0x7f090067;
	public static final int btn_sub = 0x7f090068;
	public static final int resume = 0x7f090069;
	public static final int et_name = 0x7f09006a;
	public static final int ci_logo = 0x7f09006b;
	public static final int et_web = 0x7f09006c;
	public static final int et_kind = 0x7f09006d;
	public static final int et_address = 0x7f09006e;
	public static final int et_about = 0x7f09006f;
	public static final int txt_phone = 0x7f090070;
	public static final int et_email = 0x7f090071;
	public static final int txt_name = 0x7f090072;
	/**
	 * txt_gone_id sits at 0x7f090073, while the other txt_gone_ fields (type, pay_type and agent)
	 * lie much later at 0x7f0900f0, 0x7f0900f1 and 0x7f0900fe, so these names do not form one
	 * block.
	 */
	public static final int txt_gone_id = 0x7f090073;
	public static final int rb_star = 0x7f090074;
	public static final int txt_star_score = 0x7f090075;
	public static final int txt_web = 0x7f090076;
	public static final int txt_kind = 0x7f090077;
	public static final int txt_address = 0x7f090078;
	public static final int txt_about = 0x7f090079;
	public static final int txt_linkman = 0x7f09007a;
	public static final int txt_email = 0x7f09007b;
	public static final int btn_focus = 0x7f09007c;
	public static final int location = 0x7f09007d;
	/**
	 * find is 0x7f09007e, while find_second and find_third are 0x7f090083 and 0x7f090085 with
	 * other fields between them, so adding one to find does not reach the next name in the series.
	 */
	public static final int find = 0x7f09007e;
	public static final int view_pager_content = 0x7f09007f;
	public static final int viewGroup = 0x7f090080;
	public static final int content_view = 0x7f090081;
	public static final int index_add_job = 0x7f090082;
	public static final int find_second = 0x7f090083;
	public static final int index_resume_list = 0x7f090084;
	public static final int find_third = 0x7f090085;
	public static final int tv_name = 0x7f090086;
	public static final int tv_job_title = 0x7f090087;
	public static final int star_level = 0x7f090088;
	public static final int updated_at = 0x7f090089;
	public static final int type_img = 0x7f09008a;
	public static final int agent = 0x7f09008b;
	public static final int checked = 0x7f09008c;
	public static final int area = 0x7f09008d;
	public static final int pay_type = 0x7f09008e;
	public static final int iv_logout = 0x7f09008f;
	public static final int imageView2 = 0x7f090090;
	public static final int ll_comp_detail = 0x7f090091;
	/**
	 * work, chat, follow and mess each sit directly before their _count field, from 0x7f090092 to
	 * 0x7f090099; for example, chat is 0x7f090094 and chat_count is 0x7f090095, so each count is
	 * its base + 1.
	 */
	public static final int work = 0x7f090092;
	public static final int work_count = 0x7f090093;
	public static final int chat = 0x7f090094;
	public static final int chat_count = 0x7f090095;
	public static final int follow = 0x7f090096;
	public static final int follow_count = 0x7f090097;
	public static final int mess = 0x7f090098;
	public static final int mess_count = 0x7f090099;
	public static final int job_apply_list = 0x7f09009a;
	public static final int team = 0x7f09009b;
	public static final int advice = 0x7f09009c;
	public static final int set = 0x7f09009d;
	/**
	 * date_picker, show_time and time_picker run 0x7f09009e to 0x7f0900a0, with show_time between
	 * the two picker names.
	 */
	public static final int date_picker = 0x7f09009e;
	public static final int show_time = 0x7f09009f;
	public static final int time_picker = 0x7f0900a0;
	public static final int see = 0x7f0900a1;
	public static final int ask_type = 0x7f0900a2;
	/**
	 * rad1 to rad10 are consecutive from 0x7f0900a3 to 0x7f0900ac, so rad1 + 9 equals rad10; this
	 * range is separate from rb1 to rb15 and does not overlap it.
	 */
	public static final int rad1 = 0x7f0900a3;
	public static final int rad2 = 0x7f0900a4;
	public static final int rad3 = 0x7f0900a5;
	public static final int rad4 = 0x7f0900a6;
	public static final int rad5 = 0x7f0900a7;
	public static final int rad6 = 0x7f0900a8;
	public static final int rad7 = 0x7f0900a9;
	public static final int rad8 = 0x7f0900aa;
	public static final int rad9 = 0x7f0900ab;
	public static final int rad10 = 0x7f0900ac;
	public static final int photo = 0x7f0900ad;
	public static final int btn = 0x7f0900ae;
	public static final int iv_find_img = 0x7f0900af;
	public static final int feed_one = 0x7f0900b0;
	public static final int feed_two = 0x7f0900b1;
	public static final int up = 0x7f0900b2;
	public static final int add = 0x7f0900b3;
	public static final int textView = 0x7f0900b4;
	public static final int spinner_choose = 0x7f0900b5;
	/**
	 * sp_province_choose and sp_city_choose are adjacent at 0x7f0900b6 and 0x7f0900b7, and
	 * confirm_city and cancel_city follow at 0x7f0900b8 and 0x7f0900b9.
	 */
	public static final int sp_province_choose = 0x7f0900b6;
	public static final int sp_city_choose = 0x7f0900b7;
	public static final int confirm_city = 0x7f0900b8;
	public static final int cancel_city = 0x7f0900b9;
	public static final int image_switcher_layout = 0x7f0900ba;
	public static final int vPager = 0x7f0900bb;
	public static final int image_welcome = 0x7f0900bc;
	public static final int price = 0x7f0900bd;
	public static final int school = 0x7f0900be;
	public static final int desc = 0x7f0900bf;
	public static final int linkman = 0x7f0900c0;
	public static final int ta_id = 0x7f0900c1;
	public static final int linkphone = 0x7f0900c2;
	public static final int iv_chat = 0x7f0900c3;
	public static final int img_more = 0x7f0900c4;
	public static final int accuse = 0x7f0900c5;
	public static final int img_area = 0x7f0900c6;
	/**
	 * The img_ fields do not follow the order of their names: img_two is 0x7f0900c7, img_three
	 * 0x7f0900c8, view_pager 0x7f0900c9 and img_one 0x7f0900ca. That makes img_one the highest of
	 * the three, with view_pager between them.
	 */
	public static final int img_two = 0x7f0900c7;
	public static final int img_three = 0x7f0900c8;
	/**
	 * view_pager here is 0x7f0900c9, distinct from LayoutIds.view_pager at 0x7f03005a; both may
	 * appear in one caller and must be told apart by class.
	 */
	public static final int view_pager = 0x7f0900c9;
	public static final int img_one = 0x7f0900ca;
	public static final int type_sp = 0x7f0900cb;
	public static final int pay_type_sp = 0x7f0900cc;
	public static final int u_college = 0x7f0900cd;
	public static final int btn_change = 0x7f0900ce;
	public static final int condition = 0x7f0900cf;
	public static final int college_sp = 0x7f0900d0;
	public static final int myviewpager = 0x7f0900d1;
	public static final int mybottomviewgroup = 0x7f0900d2;
	public static final int nickname = 0x7f0900d3;
	public static final int phone = 0x7f0900d4;
	public static final int share_time = 0x7f0900d5;
	public static final int college = 0x7f0900d6;
	public static final int pay = 0x7f0900d7;
	public static final int job_type = 0x7f0900d8;
	public static final int feel = 0x7f0900d9;
	public static final int area_sp = 0x7f0900da;
	/**
	 * iv_1, iv_2 and iv_3 are consecutive, 0x7f0900db to 0x7f0900dd, so iv_1 + 2 equals iv_3.
	 */
	public static final int iv_1 = 0x7f0900db;
	public static final int iv_2 = 0x7f0900dc;
	public static final int iv_3 = 0x7f0900dd;
	public static final int btn_acp_share = 0x7f0900de;
	public static final int imageView = 0x7f0900df;
	public static final int recomment_area = 0x7f0900e0;
	public static final int re_user_icon = 0x7f0900e1;
	public static final int re_name = 0x7f0900e2;
	public static final int re_comment = 0x7f0900e3;
	public static final int created_at = 0x7f0900e4;
	public static final int best = 0x7f0900e5;
	public static final int reply = 0x7f0900e6;
	public static final int collect_job = 0x7f0900e7;
	public static final int iv_edit = 0x7f0900e8;
	public static final int company_info = 0x7f0900e9;
	public static final int company_img = 0x7f0900ea;
	public static final int company_name = 0x7f0900eb;
	public static final int company_id = 0x7f0900ec;
	public static final int start_level_score = 0x7f0900ed;
	public static final int need_count = 0x7f0900ee;
	public static final int job_title = 0x7f0900ef;
	public static final int txt_gone_type = 0x7f0900f0;
	public static final int txt_gone_pay_type = 0x7f0900f1;
	public static final int demand = 0x7f0900f2;
	/**
	 * work_start_time and work_end_time are adjacent at 0x7f0900f3 and 0x7f0900f4, a different
	 * pair from start_time and end_time further down.
	 */
	public static final int work_start_time = 0x7f0900f3;
	public static final int work_end_time = 0x7f0900f4;
	public static final int address = 0x7f0900f5;
	public static final int address_map = 0x7f0900f6;
	public static final int agentman = 0x7f0900f7;
	public static final int linkhpnoe_gone = 0x7f0900f8;
	public static final int agentphone = 0x7f0900f9;
	public static final int user_line = 0x7f0900fa;
	public static final int user_handle = 0x7f0900fb;
	public static final int had_agent = 0x7f0900fc;
	public static final int what_agent = 0x7f0900fd;
	public static final int txt_gone_agent = 0x7f0900fe;
	public static final int down = 0x7f0900ff;
	/**
	 * apply_user, apply_count, apply_user_next and apply_user_list take 0x7f090100 to 0x7f090103
	 * in that order, so apply_count lies between the two apply_user_ names.
	 */
	public static final int apply_user = 0x7f090100;
	public static final int apply_count = 0x7f090101;
	public static final int apply_user_next = 0x7f090102;
	public static final int apply_user_list = 0x7f090103;
	public static final int accuse_area = 0x7f090104;
	public static final int accuse_edit = 0x7f090105;
	public static final int accuse_btn = 0x7f090106;
	public static final int comp_share = 0x7f090107;
	public static final int user_bottom = 0x7f090108;
	/**
	 * share here is 0x7f090109, not LayoutIds.share at 0x7f03004a.
	 */
	public static final int share = 0x7f090109;
	public static final int apply = 0x7f09010a;
	public static final int actionbarLayoutId = 0x7f09010b;
	public static final int imgRichpushBtnBack = 0x7f09010c;
	public static final int imgView = 0x7f09010d;
	public static final int tvRichpushTitle = 0x7f09010e;
	public static final int btn_login_user = 0x7f09010f;
	public static final int btn_login_comp = 0x7f090110;
	public static final int editadvice = 0x7f090111;
	public static final int sendadvice = 0x7f090112;
	public static final int goods = 0x7f090113;
	public static final int enrich = 0x7f090114;
	public static final int ask = 0x7f090115;
	public static final int feed = 0x7f090116;
	/**
	 * index_new is 0x7f090117, while LayoutIds.index_new is 0x7f030029. find2, find3 and find4
	 * step by two in the low bits (0x118, 0x11a, 0x11c), with index_love and index_ap between
	 * them.
	 */
	public static final int index_new = 0x7f090117;
	public static final int find2 = 0x7f090118;
	public static final int index_love = 0x7f090119;
	public static final int find3 = 0x7f09011a;
	public static final int index_ap = 0x7f09011b;
	public static final int find4 = 0x7f09011c;
	public static final int exit = 0x7f09011d;
	public static final int sign = 0x7f09011e;
	public static final int collect = 0x7f09011f;
	public static final int toggleButton1 = 0x7f090120;
	/**
	 * textView1 to textView3 run from 0x7f090121 to 0x7f090123, directly after toggleButton1 at
	 * 0x7f090120.
	 */
	public static final int textView1 = 0x7f090121;
	public static final int textView2 = 0x7f090122;
	public static final int textView3 = 0x7f090123;
	public static final int progressBar1 = 0x7f090124;
	public static final int back_to_role_choose = 0x7f090125;
	public static final int edit_phone = 0x7f090126;
	public static final int edit_password = 0x7f090127;
	public static final int btn_login = 0x7f090128;
	public static final int text_reg = 0x7f090129;
	public static final int text_find_pass = 0x7f09012a;
	public static final int text_inter = 0x7f09012b;
	/**
	 * The privacy and open_ fields alternate from 0x7f09012c to 0x7f090131: privacy,
	 * open_contact_stranger, privacy_next, open_contact_workmate, privacy_third,
	 * open_exp_stranger. Each privacy field is therefore one below its open_ neighbour.
	 */
	public static final int privacy = 0x7f09012c;
	public static final int open_contact_stranger = 0x7f09012d;
	public static final int privacy_next = 0x7f09012e;
	public static final int open_contact_workmate = 0x7f09012f;
	public static final int privacy_third = 0x7f090130;
	public static final int open_exp_stranger = 0x7f090131;
	public static final int edit_verify = 0x7f090132;
	public static final int btn_verify = 0x7f090133;
	public static final int edit_re_password = 0x7f090134;
	public static final int check_item = 0x7f090135;
	public static final int txt_agreement = 0x7f090136;
	public static final int btn_reg = 0x7f090137;
	public static final int text_return_login = 0x7f090138;
	public static final int age = 0x7f090139;
	public static final int high = 0x7f09013a;
	public static final int core = 0x7f09013b;
	public static final int grade = 0x7f09013c;
	public static final int job_intent = 0x7f09013d;
	public static final int sparetime = 0x7f09013e;
	public static final int exp = 0x7f09013f;
	public static final int about = 0x7f090140;
	public static final int email = 0x7f090141;
	public static final int qq = 0x7f090142;
	public static final int alipay = 0x7f090143;
	public static final int main_view = 0x7f090144;
	/**
	 * rad_boy and rad_girl are adjacent, 0x7f090145 and 0x7f090146, and lie outside the rad1 to
	 * rad10 range.
	 */
	public static final int rad_boy = 0x7f090145;
	public static final int rad_girl = 0x7f090146;
	public static final int birthday = 0x7f090147;
	public static final int resume_change_background = 0x7f090148;
	public static final int college_area = 0x7f090149;
	/**
	 * college_province, college_city and college_area_small are consecutive at 0x7f09014a to
	 * 0x7f09014c, the same pattern as the quick_send_ trio but in a different range.
	 */
	public static final int college_province = 0x7f09014a;
	public static final int college_city = 0x7f09014b;
	public static final int college_area_small = 0x7f09014c;
	public static final int college_name_get = 0x7f09014d;
	public static final int college_name = 0x7f09014e;
	/**
	 * che1 to che15 are fifteen consecutive values from 0x7f09014f to 0x7f09015d, so che1 + (n -
	 * 1) is the nth field; for example, che1 + 14 gives 0x7f09015d, which is che15.
	 */
	public static final int che1 = 0x7f09014f;
	public static final int che2 = 0x7f090150;
	public static final int che3 = 0x7f090151;
	public static final int che4 = 0x7f090152;
	public static final int che5 = 0x7f090153;
	public static final int che6 = 0x7f090154;
	public static final int che7 = 0x7f090155;
	public static final int che8 = 0x7f090156;
	public static final int che9 = 0x7f090157;
	public static final int che10 = 0x7f090158;
	public static final int che11 = 0x7f090159;
	public static final int che12 = 0x7f09015a;
	public static final int che13 = 0x7f09015b;
	public static final int che14 = 0x7f09015c;
	public static final int che15 = 0x7f09015d;
	public static final int check_open_company = 0x7f09015e;
	public static final int editText = 0x7f09015f;
	public static final int ll_star = 0x7f090160;
	public static final int sex_age_high = 0x7f090161;
	public static final int exp_privacy = 0x7f090162;
	public static final int is_focus = 0x7f090163;
	public static final int contact_privacy = 0x7f090164;
	/**
	 * person_privacy is 0x7f090165, while LayoutIds.person_privacy is 0x7f03003c, a different
	 * number in the other class.
	 */
	public static final int person_privacy = 0x7f090165;
	public static final int focus = 0x7f090166;
	public static final int v_privacy_line = 0x7f090167;
	public static final int help = 0x7f090168;
	public static final int change_pass = 0x7f090169;
	public static final int update = 0x7f09016a;
	public static final int helplist = 0x7f09016b;
	public static final int helptitle = 0x7f09016c;
	public static final int helpcontent = 0x7f09016d;
	public static final int view = 0x7f09016e;
	public static final int time_choosen = 0x7f09016f;
	public static final int confirm_time = 0x7f090170;
	/**
	 * txt_one, edit_one, txt_two and edit_two take low bits 0x171 to 0x174. ll_change_pwd at 0x175
	 * then separates them from txt_three and edit_three at 0x176 and 0x177.
	 */
	public static final int txt_one = 0x7f090171;
	public static final int edit_one = 0x7f090172;
	public static final int txt_two = 0x7f090173;
	public static final int edit_two = 0x7f090174;
	public static final int ll_change_pwd = 0x7f090175;
	public static final int txt_three = 0x7f090176;
	public static final int edit_three = 0x7f090177;
	public static final int data_phonenum = 0x7f090178;
	public static final int phonenum = 0x7f090179;
	public static final int phone_num_verificate = 0x7f09017a;
	public static final int verificate = 0x7f09017b;
	public static final int time_send = 0x7f09017c;
	public static final int tv_docs = 0x7f09017d;
	public static final int data_setinfo = 0x7f09017e;
	public static final int admin = 0x7f09017f;
	public static final int passward = 0x7f090180;
	public static final int data_registerinfo = 0x7f090181;
	public static final int thanks_info = 0x7f090182;
	public static final int admin_info = 0x7f090183;
	public static final int passward_info = 0x7f090184;
	public static final int bt_data_next = 0x7f090185;
	public static final int ablun = 0x7f090186;
	public static final int camera = 0x7f090187;
	public static final int cancel = 0x7f090188;
	public static final int btn_share = 0x7f090189;
	public static final int gv_bushou_TextView1 = 0x7f09018a;
	public static final int image = 0x7f09018b;
	public static final int tv_progress = 0x7f09018c;
	public static final int progressbar = 0x7f09018d;
	public static final int radio_job = 0x7f09018e;
	public static final int radio_goods = 0x7f09018f;
	public static final int logo = 0x7f090190;
	public static final int tv_gone_undeal = 0x7f090191;
	public static final int agree = 0x7f090192;
	public static final int disagree = 0x7f090193;
	/**
	 * job_title_1, job_title_2 and job_title_3 step by three (0x7f090194, 0x7f090197, 0x7f09019a)
	 * because two time fields follow each of the first two.
	 */
	public static final int job_title_1 = 0x7f090194;
	public static final int job_stime = 0x7f090195;
	public static final int job_etime = 0x7f090196;
	public static final int job_title_2 = 0x7f090197;
	public static final int start_time = 0x7f090198;
	public static final int end_time = 0x7f090199;
	public static final int job_title_3 = 0x7f09019a;
	public static final int job_apply = 0x7f09019b;
	public static final int check_state = 0x7f09019c;
	/**
	 * user_start_time and user_end_time at 0x7f09019d and 0x7f09019e are separate from start_time
	 * and end_time at 0x7f090198 and 0x7f090199.
	 */
	public static final int user_start_time = 0x7f09019d;
	public static final int user_end_time = 0x7f09019e;
	public static final int user_job_detail = 0x7f09019f;
	public static final int del_apply = 0x7f0901a0;
	public static final int remind = 0x7f0901a1;
	public static final int look_team = 0x7f0901a2;
	public static final int bt_yes = 0x7f0901a3;
	public static final int bt_no = 0x7f0901a4;
	public static final int linearLayout1 = 0x7f0901a5;
	/**
	 * page1 and page2 are adjacent at 0x7f0901a6 and 0x7f0901a7.
	 */
	public static final int page1 = 0x7f0901a6;
	public static final int page2 = 0x7f0901a7;
	/**
	 * The three xlistview_footer_ fields take 0x7f0901a8 to 0x7f0901aa, and the six
	 * xlistview_header_ fields follow at 0x7f0901ab to 0x7f0901b0.
	 */
	public static final int xlistview_footer_content = 0x7f0901a8;
	public static final int xlistview_footer_progressbar = 0x7f0901a9;
	public static final int xlistview_footer_hint_textview = 0x7f0901aa;
	public static final int xlistview_header_content = 0x7f0901ab;
	public static final int xlistview_header_text = 0x7f0901ac;
	public static final int xlistview_header_hint_textview = 0x7f0901ad;
	public static final int xlistview_header_time = 0x7f0901ae;
	public static final int xlistview_header_arrow = 0x7f0901af;
	public static final int xlistview_header_progressbar = 0x7f0901b0;
	public static final int ll_spinner = 0x7f0901b1;
	/**
	 * tv_job_type, tv_college, tv_sex and tv_time_choosen are consecutive at 0x7f0901b2 to
	 * 0x7f0901b5.
	 */
	public static final int tv_job_type = 0x7f0901b2;
	public static final int tv_college = 0x7f0901b3;
	public static final int tv_sex = 0x7f0901b4;
	public static final int tv_time_choosen = 0x7f0901b5;
	public static final int ll_main_spinner = 0x7f0901b6;
	public static final int allBtn = 0x7f0901b7;
	public static final int gv_spinner = 0x7f0901b8;
	public static final int time_choosen_view = 0x7f0901b9;
	public static final int timer_choose_down = 0x7f0901ba;
	public static final int btn_time_choosen = 0x7f0901bb;
	/**
	 * menu_lock is the last entry. Its low 16 bits are 0x01bc, which is 444, one less than the 445
	 * fields, consistent with no value being skipped.
	 */
	public static final int menu_lock = 0x7f0901bc;
}
