/*
 * Holds one int constant per named layout, so other code can refer to each layout by a symbolic
 * name instead of a literal number. The values form one dense block. The first field is
 * 0x7f030000, each later field is one higher, and the last is 0x7f03005d, so the 94 fields take 94
 * distinct values with no gaps. Every field is public static final with a constant initializer, so
 * the Java compiler copies the number into each class that reads it. A changed value therefore
 * reaches callers only after they are recompiled too. No field depends on another, and nothing
 * runs beyond constant initialization.
 */
package net.elnonix.main;

/**
 * The class is final and holds only static constants, so it is read through the class name and
 * cannot be subclassed to add or shadow ids.
 */
public final class LayoutIds {
	/**
	 * The low 16 bits count declaration order from zero: this field is entry 0, activity_cuter is
	 * entry 2, and the last field, xlistview_spinner, is entry 0x5d, which is 93.
	 */
	public static final int activity_choose_university = 0x7f030000;
	public static final int activity_city_choose = 0x7f030001;
	public static final int activity_cuter = 0x7f030002;
	public static final int app_title_layout = 0x7f030003;
	public static final int apply_user_item = 0x7f030004;
	public static final int ask_detail = 0x7f030005;
	public static final int ask_list_item = 0x7f030006;
	/**
	 * Shares its name with ViewIds.buffer, which is 0x7f090023. They are separate numbers in
	 * separate blocks, so using an unqualified buffer after static-importing both classes on
	 * demand is a compile error for ambiguity.
	 */
	public static final int buffer = 0x7f030007;
	public static final int chat_start_item = 0x7f030008;
	public static final int chat_start_xlistview = 0x7f030009;
	public static final int chat_user_list_item = 0x7f03000a;
	public static final int city_code_item = 0x7f03000b;
	public static final int collect_goods_xlistview = 0x7f03000c;
	public static final int collect_job_xlistview = 0x7f03000d;
	public static final int common_title_layout = 0x7f03000e;
	public static final int common_xlistview = 0x7f03000f;
	public static final int comp_add_job = 0x7f030010;
	public static final int comp_detail_change = 0x7f030011;
	public static final int comp_detail_clear = 0x7f030012;
	public static final int comp_index = 0x7f030013;
	public static final int comp_job_comment_item = 0x7f030014;
	public static final int comp_job_item = 0x7f030015;
	public static final int comp_person = 0x7f030016;
	public static final int date_time_dialog = 0x7f030017;
	public static final int enrich_detail = 0x7f030018;
	public static final int enrich_list_item = 0x7f030019;
	public static final int feed_detail = 0x7f03001a;
	public static final int feed_edit = 0x7f03001b;
	public static final int feed_inter = 0x7f03001c;
	public static final int feed_list_item = 0x7f03001d;
	public static final int feed_xlistview = 0x7f03001e;
	public static final int fragment_comp_choose_city = 0x7f03001f;
	public static final int fragment_person_choose_city = 0x7f030020;
	public static final int good_pic_item = 0x7f030021;
	public static final int goods_detail = 0x7f030022;
	public static final int goods_detail_four = 0x7f030023;
	public static final int goods_edit = 0x7f030024;
	public static final int goods_list_item = 0x7f030025;
	public static final int goods_xlistview = 0x7f030026;
	public static final int guide_main = 0x7f030027;
	public static final int index_acp_item = 0x7f030028;
	public static final int index_new = 0x7f030029;
	public static final int index_new_item = 0x7f03002a;
	/**
	 * item01, item02 and item03 are consecutive, 0x7f03002b to 0x7f03002d, so item01 + 2 equals
	 * item03.
	 */
	public static final int item01 = 0x7f03002b;
	public static final int item02 = 0x7f03002c;
	public static final int item03 = 0x7f03002d;
	public static final int job_acp_share = 0x7f03002e;
	public static final int job_apply_comment_item = 0x7f03002f;
	public static final int job_comment_item = 0x7f030030;
	public static final int job_detail = 0x7f030031;
	public static final int jpush_richpush_actionbar_layout = 0x7f030032;
	public static final int login = 0x7f030033;
	public static final int main_advice = 0x7f030034;
	public static final int main_find = 0x7f030035;
	public static final int main_index = 0x7f030036;
	public static final int main_person = 0x7f030037;
	public static final int maintabs = 0x7f030038;
	public static final int message_xlistview = 0x7f030039;
	public static final int person_collect_tab = 0x7f03003a;
	public static final int person_login = 0x7f03003b;
	public static final int person_privacy = 0x7f03003c;
	public static final int person_reg = 0x7f03003d;
	public static final int person_resume = 0x7f03003e;
	public static final int person_resume_change = 0x7f03003f;
	public static final int person_resume_clear = 0x7f030040;
	public static final int person_set = 0x7f030041;
	public static final int person_setting_help = 0x7f030042;
	public static final int person_setting_help_item = 0x7f030043;
	public static final int person_team = 0x7f030044;
	public static final int popup_time_choosen = 0x7f030045;
	public static final int pwd_reset = 0x7f030046;
	public static final int register_activity = 0x7f030047;
	public static final int resume_list_item = 0x7f030048;
	public static final int select_dialog = 0x7f030049;
	public static final int share = 0x7f03004a;
	public static final int spinner_gridview_item = 0x7f03004b;
	public static final int spinner_item = 0x7f03004c;
	public static final int update_download_notification_layout = 0x7f03004d;
	public static final int user_apply_job_comment = 0x7f03004e;
	public static final int user_chat_tabs = 0x7f03004f;
	public static final int user_collect_tabs = 0x7f030050;
	public static final int user_comp_focus_list_item = 0x7f030051;
	public static final int user_focus_list_item = 0x7f030052;
	public static final int user_focus_tabs = 0x7f030053;
	public static final int user_job_apply = 0x7f030054;
	public static final int user_job_comment_item = 0x7f030055;
	public static final int user_job_comment_tabs = 0x7f030056;
	public static final int user_job_item = 0x7f030057;
	public static final int user_look_team_item = 0x7f030058;
	public static final int user_message_item = 0x7f030059;
	/**
	 * view_pager here is 0x7f03005a, while ViewIds.view_pager is 0x7f0900c9; the same split holds
	 * for buffer, index_new, share and person_privacy, so qualify these names with their class.
	 */
	public static final int view_pager = 0x7f03005a;
	/**
	 * The three xlistview_ entries close the block in a row, 0x7f03005b to 0x7f03005d, with
	 * nothing after them.
	 */
	public static final int xlistview_footer = 0x7f03005b;
	public static final int xlistview_header = 0x7f03005c;
	public static final int xlistview_spinner = 0x7f03005d;
}
